/*
 * Binds the errands of an ErrandsModel to RecyclerView rows and forwards each row's complete,
 * cancel and edit button taps to an ErrandFunction supplied by the caller. The caller sets both
 * errandsModel and errandFunction before the list is shown. The adapter only reads the list, so
 * any removal or change happens in the callback's implementation, followed by whatever refresh the
 * caller triggers.
 */
package com.pelvalix.errand.ui.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import com.pelvalix.errand.R
import com.pelvalix.errand.model.ErrandsModel
import com.pelvalix.errand.util.Util

class ErrandAdapter : RecyclerView.Adapter<ErrandAdapter.ViewHolder>() {
    /**
     * Callbacks receive the adapter position of the tapped row, and onEdit also receives the
     * errand object itself.
     */
    interface ErrandFunction {
        fun onCancel(position: Int)

        fun onComplete(position: Int)

        fun onEdit(errand: ErrandsModel.Errand, position: Int)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    lateinit var errandsModel: ErrandsModel
    lateinit var errandFunction: ErrandFunction

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_errand, null)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return errandsModel.errandList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.txt_name).text = errandsModel.errandList[position].name

        // Hour and minute pass through Util.getDoublePlace, while day, month and year are printed
        // exactly as stored.
        holder.itemView.findViewById<TextView>(R.id.txt_time).text = "${Util.getDoublePlace(errandsModel.errandList[position].hourOfDay)}:${Util.getDoublePlace(errandsModel.errandList[position].minute)} ${errandsModel.errandList[position].dayOfMonth}/${errandsModel.errandList[position].month}/${errandsModel.errandList[position].year}"

        // Each listener captures the position given to this bind, so the index it reports stays
        // fixed until the row is bound again.
        holder.itemView.findViewById<ImageButton>(R.id.btn_complete).setOnClickListener {
            errandFunction.onComplete(position)
        }

        holder.itemView.findViewById<ImageButton>(R.id.btn_cancel).setOnClickListener {
            errandFunction.onCancel(position)
        }

        holder.itemView.findViewById<ImageButton>(R.id.btn_edit).setOnClickListener {
            errandFunction.onEdit(errandsModel.errandList[position], position)
        }
    }

}
