/*
 * Adapter for a RecyclerView that shows credit rows. Each name in userList is paired with the
 * image at the same index in imageList, which Glide loads into a round view. The caller sets both
 * lists before the list is shown, and the context is taken from the parent when a holder is
 * created.
 */
package com.pelvalix.errand.ui.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.bumptech.glide.Glide
import com.pelvalix.errand.R

import de.hdodenhof.circleimageview.CircleImageView

class CreditsAdapter : RecyclerView.Adapter<CreditsAdapter.ViewHolder>() {
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    lateinit var userList: List<String>
    /**
     * Must be at least as long as userList, since the row count comes from userList alone and
     * binding indexes both lists.
     */
    lateinit var imageList: List<String>
    lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        // With a null root, the layout parameters on the inflated layout's root element are not
        // applied.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_credits, null)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return userList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.txt_name).text = userList[position]

        // Shows round_profile until the image finishes loading.
        Glide.with(context)
                .load(imageList[position])
                .centerCrop()
                .placeholder(R.drawable.round_profile)
                .into(holder.itemView.findViewById<CircleImageView>(R.id.img))
    }

}
