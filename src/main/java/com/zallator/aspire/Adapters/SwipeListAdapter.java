/*
 * Fills a ListView with job_status rows from layout job_status, showing the job id, applied
 * profile and creation time. The list is held in a static field, so all instances share it and
 * each new adapter replaces it for the others.
 */
package com.zallator.aspire.Adapters;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallator.aspire.Model.job_status;
import com.zallator.aspire.R;

import java.util.List;

public class SwipeListAdapter extends BaseAdapter {
    private Activity activity;

    public static List<job_status> job_applied_List;
    /**
     * Created lazily on the first getView from the activity's layout inflater service.
     */
    private LayoutInflater inflater;
    private String[] bgColors;
    /**
     * Overwritten on each getView call, so these point at the views of the row bound last.
     */
    private TextView t_jobid;
    private TextView t_jobdesig;
    private TextView t_job_apply;

    FloatingActionButton fab;

    public SwipeListAdapter(Activity activity, List<job_status> jobapplied_List) {
        this.activity = activity;
        this.job_applied_List = jobapplied_List;
    }

    @Override
    public int getCount() {
        return job_applied_List.size();
    }

    @Override
    public Object getItem(int location) {
        return job_applied_List.get(location);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
            convertView = inflater.inflate(R.layout.job_status, null);
        t_jobid=(TextView)convertView.findViewById(R.id.jobid);
        t_jobdesig=(TextView)convertView.findViewById(R.id.jobdesig);
        t_job_apply=(TextView)convertView.findViewById(R.id.jobapply_on);
        // Reads the public fields job_id, applied_profile and created_at directly, not through
        // getters.
        t_jobid.setText(job_applied_List.get(position).job_id);
        t_jobdesig.setText(job_applied_List.get(position).applied_profile);
        t_job_apply.setText(job_applied_List.get(position).created_at);


        return convertView;

    }

}
