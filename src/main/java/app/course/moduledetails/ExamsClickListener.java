/*
 * Click handler for a module row's exam control. A module whose exam count is zero gets a "No
 * Exams Found" toast; otherwise the module goes to the view holder's onExamClick callback. Both
 * references are set once in the constructor.
 */
package app.course.moduledetails;

import android.view.View;
import android.widget.Toast;

import app.course.data.ModuleListResponse;
import app.util.ViewUtils;

public final class ExamsClickListener implements View.OnClickListener {
    public final ModuleListResponse.Module module;
    public final ModuleListFragment.ModuleAdapter.ModuleViewHolder holder;

    public ExamsClickListener(ModuleListResponse.Module module, ModuleListFragment.ModuleAdapter.ModuleViewHolder moduleViewHolder) {
        this.module = module;
        this.holder = moduleViewHolder;
    }

    @Override
    public final void onClick(View view) {
        if (module.getTotalExam() == 0) {
            Toast.makeText(ViewUtils.getContext(holder.itemView), "No Exams Found", Toast.LENGTH_SHORT).show();
        } else {
            holder.onExamClick.invoke(module);
        }
    }
}
