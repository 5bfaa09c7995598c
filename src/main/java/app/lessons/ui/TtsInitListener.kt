/*
 * Sets up the holder's speech engine once it has started: Russian locale, pitch 0.8 and rate 0.9.
 * It logs an error if startup fails or Russian is unavailable.
 */
package app.lessons.ui

import android.speech.tts.TextToSpeech
import android.util.Log
import java.util.Locale

class TtsInitListener(val owner: SpeechViewHolder) : TextToSpeech.OnInitListener {
    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            val result = owner.mTTS.setLanguage(Locale("ru", "RU"))
            // Pitch and rate are set even when the language turns out to be missing.
            owner.mTTS.setPitch(0.8f)
            owner.mTTS.setSpeechRate(0.9f)
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "Извините, этот язык не поддерживается")
            }
        } else {
            Log.e("TTS", "Ошибка!")
        }
    }
}
