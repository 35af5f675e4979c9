/*
 * Abstract base that holds one shared ApiModelDecoder constant and declares nothing else.
 */
package app.api;

public abstract class GroupListingBase extends BaseApiRequest {
    public static final ApiModelDecoder DECODER = new ApiModelDecoder(17);
}
