/*
 * Inflates the call layout, fills a five-column grid with an EmojiAdapter over Constant.emojiList,
 * and lets a tap on the picked-emoji image reopen that list. The public fields are shared with
 * code outside this class: after a pick the list layout is hidden and selectedEmoji holds the
 * picked position.
 */
package com.orangecall.freevideocalling;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.emoji.EmojiAdapter;

/**
 * The emoji screen without a peer: the list of emojis, and the picked one, played here only.
 */
public class LocalVideoActivity extends AppCompatActivity {
    public LinearLayout emojiListLayout;
    /**
     * Position of the last picked emoji in Constant.emojiList.
     */
    public int selectedEmoji;
    public ImageView imgSelectedEmoji;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_call);
        emojiListLayout = (LinearLayout) findViewById(R.id.emojiListLayout);
        imgSelectedEmoji = (ImageView) findViewById(R.id.imgSelectedEmoji);
        RecyclerView emojiRecyclerView = (RecyclerView) findViewById(R.id.emojiRecyclerView);
        emojiRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        // The adapter receives whatever Constant.emojiList holds at this moment, so the list must
        // be loaded before this screen opens.
        emojiRecyclerView.setAdapter(new EmojiAdapter(this, Constant.emojiList));
        // A tap on the picked emoji brings the list back for the next pick.
        imgSelectedEmoji.setOnClickListener(new View.OnClickListener() {
            @Override            public void onClick(View view) { emojiListLayout.setVisibility(View.VISIBLE); }
        });
    }
}
