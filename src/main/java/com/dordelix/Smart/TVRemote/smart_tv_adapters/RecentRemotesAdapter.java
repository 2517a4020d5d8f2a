/*
 * Shows recent remotes as a list of names, each row with a delete icon. Tapping the icon asks the
 * hosting RecentsActivity's view model to delete that remote by name. Tapping the row goes to the
 * listener set with SetOnItemClickListener. The adapter keeps the caller's list as given and reads
 * it for the count, for binding and for clicks.
 */
package com.dordelix.Smart.TVRemote.smart_tv_adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import app.listeners.ClickDispatcher;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordelix.Smart.TVRemote.R;
import com.dordelix.Smart.TVRemote.smart_tv_models.app_AllMessagesModels;
import com.dordelix.Smart.TVRemote.smart_tv_ui.RecentsActivity;

import java.util.ArrayList;


public class RecentRemotesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    private OnItemClickListener mItemClickListener;
    private ArrayList<app_AllMessagesModels> modelList;

    /**
     * The context is used only to reach RecentsActivity on delete; with any other context type the
     * delete icon does nothing.
     */
    public RecentRemotesAdapter(Context context, ArrayList<app_AllMessagesModels> modelList) {
        this.mContext = context;
        this.modelList = modelList;
    }
    public interface OnItemClickListener {
        void onItemClick(View view, int position, app_AllMessagesModels model);
    }

    private app_AllMessagesModels getItem(int position) {
        return modelList.get(position);
    }


    public void SetOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // Every holder comes from onCreateViewHolder, so this check passes for all rows of this
        // adapter.
        if (holder instanceof RecentRemotesAdapter.ViewHolder) {
            final app_AllMessagesModels model = getItem(position);

            ((ViewHolder) holder).itemTxtTitle.setText(model.getRemote_name());
            ((ViewHolder) holder).imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deleting goes only through the view model; this adapter's list and the rows
                    // on screen are not changed here.
                    if (mContext instanceof RecentsActivity)
                        ((RecentsActivity) mContext).getMainViewModel().deleteByName(model.getRemote_name());
                }
            });
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false, since RecyclerView adds the row view to the list
        // itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recent_remotes, parent, false);
        return new RecentRemotesAdapter.ViewHolder(itemView);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView itemTxtTitle;
        private final ImageView imageView;



        public ViewHolder(View itemView) {
            super(itemView);
            itemTxtTitle = itemView.findViewById(R.id.tv_name);
            imageView = itemView.findViewById(R.id.delete);

            // The listener must be set before any click; a null listener throws
            // NullPointerException. getAdapterPosition() is -1 while a change is pending, and
            // then the click is ignored.
            itemView.setOnClickListener(new ClickDispatcher(this, itemView, 2));
        }

        /**
         * Reads the position at click time and looks the model up in the outer adapter's current
         * list, rather than using a model captured when the row was bound.
         */
        public static void dispatchItemClick(ViewHolder holder, View itemView, View v) {
            int position = holder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            holder.getOuter().mItemClickListener.onItemClick(itemView, position, holder.getOuter().modelList.get(position));
        }

        private RecentRemotesAdapter getOuter() {
            return RecentRemotesAdapter.this;
        }
    }


}
