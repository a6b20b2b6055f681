/*
 * Builds one row for a scrolling ticker: it inflates item_view_flipper into this layout, loads an
 * avatar with Glide, sets a name, and fills the content line with a randomly picked message built
 * around the given text. Only the five-argument constructor fills the row; the two XML
 * constructors leave it empty, and getText then returns null.
 */
package com.zenvora.nmhj.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ym.mfjdq.R;
import com.zenvora.nmhj.utils.KeywordHighlightUtils;

import java.util.Random;

public class FlipperTextView extends ConstraintLayout  {
    /**
     * The raw text passed in, kept so callers can read it back through getText; it stays null for
     * the XML constructors.
     */
    private String text;
    public FlipperTextView(Context context, String img, String name, String text, int type) {
        super(context);
        this.text = text;
        // Passing this as the root attaches the inflated children directly to this layout, so
        // moreView is this view itself.
        View moreView = ViewGroup.inflate(context, R.layout.item_view_flipper, this);
        ImageView userImgIv = moreView.findViewById(R.id.user_img);
        TextView tvName = moreView.findViewById(R.id.user_name);
        TextView tvCotent = moreView.findViewById(R.id.tv_cotent);
        // With a null or empty URL no load starts, so the ImageView keeps whatever image the
        // layout gives it.
        if (!TextUtils.isEmpty(img)) {
            Glide.with(context).load(img)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .override(48, 48)
                    .placeholder(R.drawable.wx_default_head_view).error(R.drawable.wx_default_head_view)
                    .transform(new AvatarTransformation()).into(userImgIv);
        }
        if (!TextUtils.isEmpty(name)) {
            tvName.setText(name);
        }
        // Type 1 treats text as a show title and wraps it in title brackets; a null or empty title
        // leaves the content line unset.
        if (type == 1) {
            if (!TextUtils.isEmpty(text)) {
                Random random = new Random();
                // nextInt(3) returns 0, 1 or 2, so each of the three phrases is equally likely.
                int rand = random.nextInt(3);
                if (rand == 0) {
                    tvCotent.setText(KeywordHighlightUtils.highlightKeyword("正在看《" + text + "》", text, Color.parseColor("#FD4221")));
                }else if (rand == 1) {
                    tvCotent.setText(KeywordHighlightUtils.highlightKeyword("刚看完《" + text + "》", text, Color.parseColor("#FD4221")));
                }else {
                    tvCotent.setText(KeywordHighlightUtils.highlightKeyword("刚追剧《" + text + "》", text, Color.parseColor("#FD4221")));
                }
            }
        }else {
            // Any other type treats text as an amount in yuan, placed between the fixed words of
            // the message.
            Random random = new Random();
            int rand = random.nextInt(2);
            if (rand == 0) {
                tvCotent.setText(KeywordHighlightUtils.highlightKeyword("刚刚获取" + text + "元提现机会", text, Color.parseColor("#FD4221")));
            }else if (rand == 1) {
                tvCotent.setText(KeywordHighlightUtils.highlightKeyword("刚刚提现" + text + "元", text, Color.parseColor("#FD4221")));
            }else {
                tvCotent.setText(KeywordHighlightUtils.highlightKeyword("刚刚提现" + text + "元", text, Color.parseColor("#FD4221")));
            }
        }
    }

    public String getText(){
        return text;
    }

    public FlipperTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FlipperTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
