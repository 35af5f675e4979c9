/*
 * Turns the volume of one audio stream into LiveData for the UI: the level, whether it is at
 * maximum, mute, percent text, an icon and a tint. attach must run first. It fetches the
 * AudioManager, registers a lifecycle handler driven by a daemon Timer, loads the two colours and
 * publishes the current values. updateVolume derives everything from a single level, and
 * pollVolume calls it only when the level has changed.
 */
package app.pigs

import app.ui2.LifecycleHandler
import app.farm.util.JsonHelpers
import app.icons2.FontAwesomeIcon
import app.icons2.Icons
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import android.content.Context
import android.media.AudioManager
import io.sentry.n_2
import java.text.NumberFormat
import java.util.Timer
import kotlin.math.roundToInt

class VolumeViewModel : ViewModel() {
    var sentryHub: n_2? = null
    @JvmField val tintColor = MutableLiveData<Int>()
    val currentVolume = MutableLiveData<Int>()
    @JvmField val isMaxVolume = MutableLiveData<Boolean>()
    var activeColor: Int = 0
    var inactiveColor: Int = 0
    @JvmField val percentText = MutableLiveData<String>()
    @JvmField val volumeIcon = MutableLiveData<FontAwesomeIcon>()
    @JvmField val muted = MutableLiveData<Boolean>(false)

    /**
     * Reading this before attach has run throws UninitializedPropertyAccessException.
     */
    lateinit var audioManager: AudioManager

    fun attach(context: Context, viewLifecycleOwner: LifecycleOwner) {
        val systemService =
            context.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager = systemService
        viewLifecycleOwner.lifecycle.addObserver(
            LifecycleHandler(this, viewLifecycleOwner, Timer(true), 2)
        )
        activeColor = context.getColor(2131099698)
        inactiveColor = context.getColor(2131099810)
        updateVolume(audioManager.getStreamVolume(5))
        // This uses setValue rather than postValue, so attach must run on the main thread.
        muted.value = audioManager.isStreamMute(5)
    }

    /**
     * Called by the poll task (io.sentry.n_2) off the main thread: takes up a volume changed
     * outside the screen.
     */
    fun pollVolume() {
        val volume = audioManager.getStreamVolume(5)
        // Compares against the last delivered value so that unchanged levels are skipped.
        if (volume != currentVolume.value) updateVolume(volume)
    }

    fun updateVolume(volume: Int) {
        val maxVolume = audioManager.getStreamMaxVolume(5)
        currentVolume.postValue(volume)
        isMaxVolume.postValue(volume == maxVolume)

        // Example: level 3 of maximum 15 gives 0.2, shown as 20%, which rounds to 20 and selects
        // VOLUME_MEDIUM.
        val percentage = volume.toFloat() / maxVolume.toFloat()
        val format = NumberFormat.getPercentInstance().format(percentage.toDouble())
        percentText.postValue(format)

        val roundToInt = (percentage * 100).roundToInt()
        volumeIcon.postValue(
            when {
                roundToInt == 0 -> Icons.VOLUME_OFF
                roundToInt in 0..19 -> Icons.VOLUME_LOW
                roundToInt in 20..49 -> Icons.VOLUME_MEDIUM
                roundToInt in 50..89 -> Icons.VOLUME_HIGH
                else -> Icons.VOLUME_MAX
            }
        )

        tintColor.postValue(
            if (percentage > 0.9) {
                activeColor
            } else if (percentage < 0.2) {
                inactiveColor
            } else {
                JsonHelpers.compositeColors(
                    activeColor,
                    JsonHelpers.setAlphaComponent(inactiveColor, 255 - (255 * percentage).toInt())
                )
            }
        )
    }
}
