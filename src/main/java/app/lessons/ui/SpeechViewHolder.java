/*
 * RecyclerView row holder that carries, next to its two text views and icon, a TextToSpeech engine
 * and an SQLite database for the row. The constructor sets none of these, so each stays null until
 * it is assigned.
 */
package app.lessons.ui;

import android.database.sqlite.SQLiteDatabase;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SpeechViewHolder extends RecyclerView.ViewHolder {
    public TextView subtitleView;
    public TextView titleView;
    public ImageView iconView;
    public TextToSpeech mTTS;
    public SQLiteDatabase database;

    public SpeechViewHolder(View itemView) {
        super(itemView);
    }
}
