/*
 * Keeps a multiple-choice option in step with its checkbox: after a click it sets the option's
 * isChecked flag and adds the option to, or removes it from, the adapter's selectedOptions.
 */
package app.exam.question;

import android.view.View;
import android.widget.CheckBox;

import com.valnelor.nioseducation.R;

public final class MsqCheckListener implements android.view.View.OnClickListener
{

    public final MsqOptionAdapter.MsqViewHolder holder;
    public final int position;
    public final MsqOptionAdapter adapter;

    public final void onClick(View it) {
        // CompoundButton toggles itself before it calls the click listener, so isChecked already
        // gives the new state here.
        if(((CheckBox)holder.itemView.findViewById(R.id.imgExamChkBox)).isChecked()) {
            adapter.options.get(position).isChecked = true;
            adapter.selectedOptions.add(adapter.options.get(position));
        } else {
            adapter.selectedOptions.remove(adapter.options.get(position));
            adapter.options.get(position).isChecked = false;
        }
    }

    public MsqCheckListener(MsqOptionAdapter adapter1, MsqOptionAdapter.MsqViewHolder holder1, int position1) {
        super();
        holder = holder1;
        position = position1;
        adapter = adapter1;
    }

}
