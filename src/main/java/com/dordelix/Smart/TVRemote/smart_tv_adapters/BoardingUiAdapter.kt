/*
 * Shows a fixed set of three onboarding pages in a RecyclerView, each with an image, a title and a
 * description. The page list is built once, when the adapter is constructed, from the given
 * Context's string resources. onCreateViewHolder inflates one page view. onBindViewHolder then
 * passes the entry at that position to the holder, which fills in the image and both texts.
 */
package com.dordelix.Smart.TVRemote.smart_tv_adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dordelix.Smart.TVRemote.R

class BoardingUiAdapter(private val context: Context) : RecyclerView.Adapter<BoardingUiAdapter.ViewHolder>() {

        /**
         * bind looks up all three child views on every call instead of keeping them in fields.
         */
        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            fun bind(item: BoardingUiItem) {
                itemView.findViewById<ImageView>(R.id.ivOnBoard).setImageResource(item.image)
                itemView.findViewById<TextView>(R.id.tvTitle).text = item.title
                itemView.findViewById<TextView>(R.id.tvDesc).text = item.description
            }
        }
        /**
         * The order of this list sets the page order, and its size of three is the count the
         * RecyclerView sees.
         */
        private val onboardingItems = listOf(
            BoardingUiItem(
                R.drawable.htu_img1,
                context.getString(R.string.onBoard1),
                context.getString(R.string.onBoard1Desc)
            ),
            BoardingUiItem(
                R.drawable.htu_img2,
                context.getString(R.string.onBoard2),
                context.getString(R.string.onBoard2Desc)
            ),
            BoardingUiItem(
                R.drawable.htu_img3,
                context.getString(R.string.onBoard3),
                context.getString(R.string.onBoard3Desc)
            )
        )

        override fun getItemCount(): Int {
            return onboardingItems.size
        }


        /**
         * RecyclerView asks only for positions below getItemCount, so here position is always 0, 1
         * or 2.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(onboardingItems[position])
        }

        /**
         * attachToRoot is false because the RecyclerView adds the returned view to the parent
         * itself.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.onboard_item_layout,
                    parent,
                    false
                )
            )
        }
    }
