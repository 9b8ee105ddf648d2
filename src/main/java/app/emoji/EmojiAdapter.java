/*
 * Shows emoji asset file names as images in a RecyclerView. Each bind loads the named file from
 * the app's emojis asset folder with Picasso and attaches an EmojiClickListener that carries the
 * row's position. The adapter keeps the caller's list by reference, so the item count and the
 * bound names follow whatever the caller later puts in it.
 */
package app.emoji;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;

import com.orangecall.freevideocalling.R;

import java.util.ArrayList;

public class EmojiAdapter extends RecyclerView.Adapter {

    public ArrayList<String> emojis;
    public AppCompatActivity activity;

    public EmojiAdapter(AppCompatActivity activity, ArrayList<String> emojis) {
        this.emojis = emojis;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // Read live from the shared list, so adding or removing names needs the usual RecyclerView
        // notify call before the view shows the change.
        return this.emojis.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EmojiViewHolder emojiViewHolder = (EmojiViewHolder) holder;

        String emoji = "file:///android_asset/emojis/" + this.emojis.get(position);
        Picasso.get().load(emoji).into(emojiViewHolder.imageView, null);
        // Each bind sets a new listener, which replaces the old one, so a recycled view reports
        // the position it was last bound to.
        emojiViewHolder.imageView.setOnClickListener(new EmojiClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View emojiView = layoutInflater.inflate(R.layout.emoji_list_item, parent, false);
        EmojiViewHolder emojiViewHolder = new EmojiViewHolder(emojiView);
        return emojiViewHolder;
    }


    public static class EmojiViewHolder extends RecyclerView.ViewHolder{

        public ImageView imageView;

        public EmojiViewHolder(View itemView) {
            super(itemView);

            imageView = (ImageView) itemView.findViewById(R.id.imgEmoji);

        }
    }
}
