/*
 * Feeds a carousel with text pages. Each item's string picks the view type, the matching layout is
 * inflated, and the string is bound into item_text wherever that view exists. Taps are forwarded
 * to one listener together with the model at the tapped position.
 */
package com.dordelix.Smart.TVRemote.filmstrip;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dordelix.Smart.TVRemote.R;

import alirezat775.lib.carouselview.CarouselAdapter;

/** The device list's strip of tips: one caption per page; a "-" model is the blank last page. */
public class SampleAdapter extends CarouselAdapter {

    public interface OnClick {
        void click(SampleModel model);
    }

    private static final int TYPE_TEXT = 0;
    private static final int TYPE_EMPTY = 1;
    private OnClick mOnClick;

    public void setOnClickListener(OnClick onClick) {
        mOnClick = onClick;
    }

    @Override
    public int getItemViewType(int position) {
        // "-".equals also copes with a null string, which is treated as a text page.
        return "-".equals(((SampleModel) getItems().get(position)).getString()) ? TYPE_EMPTY : TYPE_TEXT;
    }

    @Override
    public CarouselViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new MyViewHolder(inflater.inflate(
                viewType == TYPE_EMPTY ? R.layout.item_empty_carousel : R.layout.item_carousel, parent, false));
    }

    @Override
    public void onBindViewHolder(CarouselViewHolder holder, int position) {
        MyViewHolder myHolder = (MyViewHolder) holder;
        // The null guard lets a layout without item_text bind without crashing.
        TextView text = myHolder.itemView.findViewById(R.id.item_text);
        if (text != null) {
            text.setText(((SampleModel) getItems().get(position)).getString());
        }
        // Set anew on each bind, replacing the earlier listener. The position is read at tap time
        // rather than captured here, so a recycled or moved holder reports its current item.
        myHolder.itemView.setOnClickListener(v -> MyViewHolder.onItemClick(this, myHolder, v));
    }

    public static class MyViewHolder extends CarouselViewHolder {
        public MyViewHolder(View itemView) {
            super(itemView);
        }

        public static void onItemClick(SampleAdapter adapter, MyViewHolder holder, View view) {
            int position = holder.getAdapterPosition();
            // A negative position means the holder is no longer bound to an item. That tap is
            // dropped, as is any tap made before a listener is set.
            if (adapter.mOnClick != null && position >= 0) {
                adapter.mOnClick.click((SampleModel) adapter.getItems().get(position));
            }
        }
    }
}
