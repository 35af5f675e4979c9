/*
 * Navigation action that carries a pen id to the feeder list destination. The id is kept in a map
 * and copied into a Bundle on request, and equality, hashing and text all use the pen id together
 * with the fixed action id.
 */
package app.ui2;

import android.os.Bundle;

import java.util.HashMap;

public final
class FeederListAction implements androidx.navigation.NavDirections
{

    public
    final HashMap < String, Object > args = new HashMap <> ();

    public
    FeederListAction (final long penId )
    {
        // Stored boxed as a Long; getArguments and getPenId unbox it.
        args.put ( "penId", penId );
    }

    @ Override
    public
    Bundle getArguments ()
    {
        Bundle  bundle  = new Bundle();
        HashMap hashmap = args;

        // The constructor always stores the key, so the bundle always carries penId.
        if ( hashmap.containsKey( "penId" ))
        {
            bundle.putLong( "penId", (( Long ) hashmap.get("penId")).longValue () );
        }

        return bundle;
    }

    @ Override
    public
    int getActionId ()
    {
        return 2131297110;
    }

    public
    long getPenId ()
    {
        return ((Long) args.get("penId")).longValue ();
    }

    @ Override
    public
    boolean equals ( Object obj )
    {
        if ( this == obj )
        {
            return true;
        }

        if ( obj != null )
        {
            if ( FeederListAction.class == obj.getClass ())
            {
                FeederListAction other = ( FeederListAction ) obj;

                // Two actions are equal when both hold or both lack penId and the ids match; for
                // example two actions for pen 7 compare equal.
                return args.containsKey ( "penId" ) != other.args.containsKey ( "penId" )
                    ? false
                    : getPenId () == other.getPenId ();
            }
        }

        return false;
    }

    @ Override
    public
    int hashCode ()
    {
        long penId = getPenId ();
        // Folds the 64-bit pen id into an int by XORing its halves, so pen id 5 contributes 5,
        // then combines it with the action id.
        return androidx.lifecycle.e0_2.y ( 31, ( int ) (penId ^ penId >>> 32 ), 31, 2131297110 );
    }

    @ Override
    public
    String toString ()
    {
        StringBuilder stringBuilder = new StringBuilder ();
        stringBuilder.append( "FeederList(actionId=" ).append ( 2131297110 );
        stringBuilder.append ( "){" );
        // Produces text of the form FeederList(actionId=...){penId=7}.
        stringBuilder.append ( "penId=" ).append ( getPenId ());
        stringBuilder.append ( "}" );
        return stringBuilder.toString ();
    }
}
