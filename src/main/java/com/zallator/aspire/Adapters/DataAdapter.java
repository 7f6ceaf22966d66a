/*
 * Binds a list of jobs_Model entries to RecyclerView rows that show the job id, designation,
 * experience, location and skills. Each row's apply button opens a DFragment_jobs dialog. It
 * passes that job's id, designation and description in a Bundle under the keys jobid, jobprofile
 * and jobdesc. The constructor's context is used to reach the support FragmentManager, so it has
 * to be an AppCompatActivity.
 */
package com.zallator.aspire.Adapters;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zallator.aspire.Model.jobs_Model;
import com.zallator.aspire.R;
import com.zallator.aspire.Tab_Fragments.DFragment_jobs;

import java.util.ArrayList;

public class DataAdapter extends RecyclerView.Adapter<DataAdapter.ViewHolder> {
    private ArrayList<jobs_Model> jobs;
    public Context mcontext;
    /**
     * Written on every apply click and read back at once into the Bundle, so between clicks they
     * hold the last clicked job.
     */
    private String id, pprofile,jdesc;

    public DataAdapter(ArrayList<jobs_Model> joblist,Context base) {
        this.jobs = joblist;
        this.mcontext=base;
    }

    @Override
    public DataAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // create a new view
        View itemLayoutView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.job_list_item, viewGroup, false);
        // Inflated against the parent with attachToRoot false, so layout params come from the
        // RecyclerView while the RecyclerView attaches the view itself.
        return new ViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {

        // The model is read again on every bind, so a recycled holder shows the job it is bound to
        // now, not the one it held before.
        viewHolder.t_jobid.setText(jobs.get(position).getJobID());
        viewHolder.t_jobdesig.setText(jobs.get(position).getJobDesig());
        viewHolder.t_jobexp.setText(jobs.get(position).getExperience());
        viewHolder.t_jobloc.setText(jobs.get(position).getJoblocation());
        viewHolder.t_skill.setText(jobs.get(position).getSkills());

        viewHolder.apply.setOnClickListener(

                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The cast throws ClassCastException if mcontext is not an
                        // AppCompatActivity.
                        FragmentManager fm = ((AppCompatActivity)mcontext).getSupportFragmentManager();
                        DFragment_jobs df= new DFragment_jobs();
                        df.show(fm,"Hello");
                        // position is captured when the row is bound, so the click reads the job
                        // at that index of the list as it stands at click time.
                        id=jobs.get(position).getJobID();
                        pprofile=jobs.get(position).getJobDesig();
                        jdesc=jobs.get(position).getJobDescription();
                        Bundle data=new Bundle();
                        data.putString("jobid",id);
                        data.putString("jobprofile",pprofile);
                        data.putString("jobdesc",jdesc);
                        df.setArguments(data);
                    }
                }
        );
    }
    // return the number of the items in the list
    @Override
    public int getItemCount() {
        // The row count tracks the list directly, so a change to the list needs a notify call
        // before the RecyclerView redraws.
        return jobs.size();
    }
    // Create the ViewHolder class to keep references to your views
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * t_jobdesc is never assigned, so it stays null.
         */
        private TextView t_jobid,t_jobdesig,t_jobexp,t_jobloc,t_skill,t_jobdesc;

        private Button apply;
        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            t_jobid =(TextView) itemLayoutView.findViewById(R.id.jobid);
            t_jobdesig = (TextView) itemLayoutView.findViewById(R.id.jobdesig);
            t_jobloc = (TextView) itemLayoutView.findViewById(R.id.jobloc);
            t_jobexp = (TextView) itemLayoutView.findViewById(R.id.jobexp);
            t_skill = (TextView) itemLayoutView.findViewById(R.id.jobskill);
            apply= (Button) itemLayoutView.findViewById(R.id.btn_expand_toggle);
        }
    }
}
