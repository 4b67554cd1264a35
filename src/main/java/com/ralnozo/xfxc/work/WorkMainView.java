/*
 * Builds the work-home panel. It inflates a grid of icons and maps each tapped icon to a fixed
 * relative page path. It then appends the logged-in user's ID as a query parameter and hands the
 * result to an externally set UrlLoader. Two icons carry count badges that the owner updates
 * through setWaitMeApproveCount and setCopyToMeCount. Until a UrlLoader is set, taps are dropped
 * silently. Apart from the loader, the view keeps only the constructor's context and the child
 * references looked up once in init.
 */
package com.ralnozo.xfxc.work;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.accounts.AccountSession;

public class WorkMainView extends RelativeLayout implements View.OnClickListener {

    /**
     * Badge labels over the wait-for-approval and copied-to-me icons, shown or hidden by the two
     * count setters.
     */
    private TextView    work_main_wait_me_approve_text;
    private TextView    work_main_copy_to_me_text;
    /**
     * Clickable icons. Each one's layout id selects a path in onClick, so a new icon needs both a
     * listener in init and a case there.
     */
    private ImageView   work_main_wait_me_approve;
    private ImageView   work_main_me_Launch;
    private ImageView   work_main_copy_to_me;
    private ImageView   work_main_clock;
    private ImageView   work_main_wipeout;
    private ImageView   work_main_overtime;
    private ImageView   work_main_leave;
    private ImageView   work_main_out;
    private ImageView   work_main_business_trip;
    private ImageView   work_main_goods;
    private ImageView   work_main_printed;
    private ImageView   work_main_aptitude;
    private ImageView   work_main_contract_approval;
    private ImageView   work_main_payment;
    private ImageView   work_main_receivables;
    private ImageView   work_main_loan;
    private ImageView   work_main_mend_clock;
    private ImageView   work_main_wages;


    private Context context;

    public WorkMainView(Context context) {
        super(context);
        // All three constructors funnel into init, so the view is populated whether it is created
        // in code or inflated from XML.
        init(context);
    }

    public WorkMainView(Context context , AttributeSet attrs) {
        super(context,attrs);
        init(context);
    }

    public WorkMainView(Context context , AttributeSet attrs , int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        init(context);
    }


    private void init(Context context){

        this.context = context;
        // Inflating with this as root attaches the layout's children to this RelativeLayout, which
        // is why the findViewById calls below find them. Those calls must come after this line, or
        // they return null.
        LayoutInflater.from(context).inflate(R.layout.work_main_view,this);
        work_main_wait_me_approve_text = (TextView)findViewById(R.id.work_main_wait_me_approve_text);
        work_main_copy_to_me_text = (TextView)findViewById(R.id.work_main_copy_to_me_text);
        work_main_wait_me_approve = (ImageView)findViewById(R.id.work_main_wait_me_approve);
        work_main_me_Launch = (ImageView)findViewById(R.id.work_main_me_Launch);
        work_main_copy_to_me = (ImageView)findViewById(R.id.work_main_copy_to_me);

        work_main_clock = (ImageView)findViewById(R.id.work_main_clock);
        work_main_wipeout = (ImageView)findViewById(R.id.work_main_wipeout);
        work_main_overtime = (ImageView)findViewById(R.id.work_main_overtime);
        work_main_leave = (ImageView)findViewById(R.id.work_main_leave);
        work_main_out = (ImageView)findViewById(R.id.work_main_out);
        work_main_business_trip = (ImageView)findViewById(R.id.work_main_business_trip);
        work_main_goods = (ImageView)findViewById(R.id.work_main_goods);
        work_main_printed = (ImageView)findViewById(R.id.work_main_printed);
        work_main_aptitude = (ImageView)findViewById(R.id.work_main_aptitude);
        work_main_contract_approval = (ImageView)findViewById(R.id.work_main_contract_approval);
        work_main_payment = (ImageView)findViewById(R.id.work_main_payment);
        work_main_receivables = (ImageView)findViewById(R.id.work_main_receivables);
        work_main_loan = (ImageView)findViewById(R.id.work_main_loan);
        work_main_mend_clock = (ImageView)findViewById(R.id.work_main_mend_clock);
        work_main_wages = (ImageView)findViewById(R.id.work_main_wages);
        // One shared listener serves every icon, and onClick tells them apart by view id.
        work_main_wait_me_approve.setOnClickListener(this);
        work_main_me_Launch.setOnClickListener(this);
        work_main_copy_to_me.setOnClickListener(this);

        work_main_clock.setOnClickListener(this);
        work_main_wipeout.setOnClickListener(this);
        work_main_overtime.setOnClickListener(this);
        work_main_leave.setOnClickListener(this);
        work_main_out.setOnClickListener(this);
        work_main_business_trip.setOnClickListener(this);

        work_main_goods.setOnClickListener(this);

        work_main_printed.setOnClickListener(this);
        work_main_aptitude.setOnClickListener(this);

        work_main_contract_approval.setOnClickListener(this);
        work_main_payment.setOnClickListener(this);
        work_main_receivables.setOnClickListener(this);

        work_main_loan.setOnClickListener(this);
        work_main_mend_clock.setOnClickListener(this);
        work_main_wages.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        try {
            // Stays empty for any view id not matched below, which makes the click a no-op.
            String url = "";
            switch (v.getId()) {
                case R.id.work_main_wait_me_approve:
                    url = "FlowList/ReadyTasksList";
                    break;
                case R.id.work_main_me_Launch:
                    url = "FlowList/MyApplyFlow";
                    break;
                case R.id.work_main_copy_to_me:
                    url = "FlowList/MyCopyFlow";
                    break;

                case R.id.work_main_clock:
                    url = "SignInfo/Index";
                    break;
                case R.id.work_main_wipeout:
                    url = "Apply/HrsExpenseApply";
                    break;
                case R.id.work_main_overtime:
                    url = "Apply/HrsOvertimeApply";
                    break;
                case R.id.work_main_leave:
                    url = "Apply/HrsLeaveApply";
                    break;
                case R.id.work_main_out:
                    url = "Apply/HrsEgressApply";
                    break;
                case R.id.work_main_business_trip:
                    url = "Apply/HrsBusinessTripApply";
                    break;

                case R.id.work_main_goods:
                    url = "Apply/HrsGoodsApply";
                    break;

                case R.id.work_main_printed:
                    url = "Apply/HrsStampApply";
                    break;
                case R.id.work_main_aptitude:
                    url = "Apply/HrsQualificationsApply";
                    break;

                case R.id.work_main_contract_approval:
                    url = "Apply/HrsContractApprovalApply";
                    break;
                case R.id.work_main_payment:
                    url = "Apply/HrsPaymentApply";
                    break;
                case R.id.work_main_receivables:
                    url = "Apply/HrsReceivablesApply";
                    break;

                case R.id.work_main_loan:
                    url = "Apply/HrsBorrowApply";
                    break;
                case R.id.work_main_mend_clock:
                    url = "Apply/HrsCompensatedCardApply";
                    break;
                case R.id.work_main_wages:
                    url = "Apply/SalaryBar";
                    break;

            }
            // Nothing is loaded unless there is a path and a registered UrlLoader.
            if (!TextUtils.isEmpty(url)) {
                if (workMainInterface != null) {
                    String separator = "";
                    // Uses & if the path already has a query, otherwise starts one with ?. None of
                    // the paths above has one, so SignInfo/Index becomes
                    // SignInfo/Index?loginUserID= followed by the user's ID.
                    if(url.contains("?")){
                        separator = "&";
                    }else{
                        separator = "?";
                    }
                    url += separator+"loginUserID="+ AccountSession.getLoginUser().getID();
                    workMainInterface.loadUrl(url);
                }
            }
        }catch (Exception e){
            // Any exception while building or loading the URL, including one from the session
            // lookup, is printed and swallowed, so the tap does nothing.
            e.printStackTrace();
        }
    }




    public void setWaitMeApproveCount(int count){
        try {
            // Badge rule: counts above 99 show 99+ (150 gives 99+), and 1 to 99 show the number (7
            // gives 7). Zero or a negative count hides the badge with GONE, which also frees its
            // layout space.
            if(count > 99){
                work_main_wait_me_approve_text.setText("99+");
                work_main_wait_me_approve_text.setVisibility(View.VISIBLE);
            }else if (count > 0){
                // Concatenating with an empty string passes a CharSequence, because setText(int)
                // would treat the count as a string resource id.
                work_main_wait_me_approve_text.setText(count+"");
                work_main_wait_me_approve_text.setVisibility(View.VISIBLE);
            }else{
                work_main_wait_me_approve_text.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Same thresholds as setWaitMeApproveCount, applied to the copied-to-me badge.
     */
    public void setCopyToMeCount(int count){
        try {
            if(count > 99){
                work_main_copy_to_me_text.setText("99+");
                work_main_copy_to_me_text.setVisibility(View.VISIBLE);
            }else if (count > 0){
                work_main_copy_to_me_text.setText(count+"");
                work_main_copy_to_me_text.setVisibility(View.VISIBLE);
            }else{
                work_main_copy_to_me_text.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    public UrlLoader getWorkMainInterface() {
        return workMainInterface;
    }

    public void setWorkMainInterface(UrlLoader workMainInterface) {
        this.workMainInterface = workMainInterface;
    }

    /**
     * Null until setWorkMainInterface is called, and onClick checks it before loading.
     */
    private UrlLoader workMainInterface;
    /**
     * Receives a relative path plus query, never a full URL. Resolving it against a base address
     * is up to the implementation.
     */
    public interface UrlLoader{
        void loadUrl(String url);
    }
}
