package com.welnelio.test.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.welnelio.test.BaseActivity;
import com.welnelio.test.R;
import com.welnelio.test.adapter.FanganListAdapter;
import com.welnelio.test.bean.HandFirstBean;
import com.welnelio.test.bean.PublicDataBean;
import com.welnelio.test.bean.SelectPlanBean;
import com.welnelio.test.bean.UserInfo;
import com.welnelio.test.manager.CaseManager;
import com.welnelio.test.manager.UserInInfoManager;
import com.welnelio.test.util.PhoneUtils;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form for a case's basic details: name, gender, birth date, phone, relationship, clinic and plan.
 * It validates the form and saves the case, or goes on to the clinical screen.
 */
public class CreateMessageActivity extends BaseActivity implements View.OnClickListener {
    private EditText edit_name;
    private TextView tv_selectdate;
    private TextView btn_boy;
    private TextView btn_girl;
    private EditText edit_relation;
    private EditText edit_tel;
    private EditText edit_tv_parentname;
    private TextView tv_selectdoctor;
    private TextView edit_zhensuo;
    private ImageView iv_direction;
    private ImageView iv_direction_yisheng;
    private ImageView iv_direction_zhensuo;

    private RecyclerView fangan_list;//方案list

    /**
     * Sized once, when the activity is created, from the shared relationship list.
     * setRelationshipEdit fills it by index, so that list must not grow before then.
     */
    String[] list_relationship = new String[UserInInfoManager.getInstance().getPublicDataBean().getData()
            .getCaseRelationship().size()];
    private boolean isRelationshipShow;
    private boolean isDoctorShow;
    private boolean isClinicShow;
    private boolean isHandle;//线下建档
    private Map<String, String> map_commit = new HashMap<>();
    private String selectPlan;
    private ConstraintLayout select_doctor;
    private ConstraintLayout  layout_zhensuo;
    private String selectClinicId;
    private FanganListAdapter fanganListAdapter;
    private String editcaseType  = "draft";
    private String editCaseId;
    private HandFirstBean mHandFirstBean;
    private String casePlan;


    /**
     * Loads the plans for a clinic. The result is applied on the UI thread by updateSelectBean,
     * and casePlanName, when non-empty, preselects the plan with that name.
     */
    private void getFanganList(String selectClinicId,String casePlanName) {
        // Clears any plan chosen for the previous clinic. Until the new list arrives and a row is
        // picked, ziliaoToLinchuang refuses to submit.
        casePlan = "";
        CaseManager.getInstance().clinicByPlan(selectClinicId, new CaseManager.RestartCallBack() {
            @Override
            public void success(String msg) {
                Log.e("DTQ","getFanganList msg = " +msg);
                JSONObject jsonObject = null;
                int code = 0;
                try {
                    jsonObject = new JSONObject(msg);
                    code = jsonObject.optInt("code");
                    // Only code 1 refreshes the list. Any other code, or a failed request, leaves
                    // the old rows shown while casePlan stays empty.
                    if(code == 1){
                        SelectPlanBean selectPlanBean = new Gson().fromJson(msg, SelectPlanBean.class);
                        // This is posted before updateSelectBean posts its own runnable, so the
                        // highlight is cleared before the new rows and default selection are
                        // applied.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(fanganListAdapter != null){
                                    fanganListAdapter.setSelectPosition(-1); fanganListAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                        updateSelectBean(selectPlanBean,casePlanName);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(String msg) {

            }

            @Override
            public void exitLogin(String msg) {

            }
        });
    }

    /**
     * Creates the adapter on first use and reuses it afterwards. The default selection is applied
     * in this order: the numeric casePlan, then the name match.
     */
    private void updateSelectBean(SelectPlanBean selectPlanBean,String caseSelectPlanName) {
        Log.e("DTQ","selectPlanBean size = " +selectPlanBean.getData().size());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(fanganListAdapter == null){
                    fanganListAdapter = new FanganListAdapter(fangan_list);
                    fanganListAdapter.setData(selectPlanBean.getData());
                    fangan_list.setLayoutManager(new LinearLayoutManager(CreateMessageActivity.this));
                    fangan_list.setAdapter(fanganListAdapter);
                }else {
                    fanganListAdapter.setData(selectPlanBean.getData());
                }
                fanganListAdapter.setselectFanganIntf(new FanganListAdapter.SelectFanganIntf() {
                    @Override
                    public void selectPosion(int position) {
                        // For a case opened with isHandle set, taps are ignored and the plan
                        // cannot change.
                        if(!isHandle){
                            //如果是线下建档进来,就不能选择方案
                            fanganListAdapter.setSelectPosition(position);
                            fanganListAdapter.notifyDataSetChanged();
                            Log.e("DTQ","------selectPlanBean ------ = " +selectPlanBean.getData().size());
                            casePlan = selectPlanBean.getData().get(position).getPlanId();
                            selectPlan = selectPlanBean.getData().get(position).getPlanName();
                            map_commit.put("casePlan",casePlan);
                            map_commit.put("casePlanName",selectPlan);
                        }

                    }
                });

                // casePlan is read as a 1-based row number: "3" selects row 2. It must be a
                // numeric string, or parseInt throws.
                if(!TextUtils.isEmpty(casePlan) && Integer.parseInt(casePlan)-1 >=0){
                    //设置默认方案选择
                    fanganListAdapter.setSelectPosition(Integer.parseInt(casePlan)-1);
                    fanganListAdapter.notifyDataSetChanged();
                    selectPlan = selectPlanBean.getData().get(Integer.parseInt(casePlan) -1 ).getPlanName();
                    map_commit.put("casePlan",casePlan);
                    map_commit.put("casePlanName",selectPlan);
                }

                // A match by plan name runs after, and overrides, the numeric default. The loop
                // has no break, so with duplicate names the last match wins.
                if(!TextUtils.isEmpty(caseSelectPlanName)){
                    int selectPlanName_int = -1;
                    for(int i  = 0;i<selectPlanBean.getData().size();i++){
                        if(selectPlanBean.getData().get(i).getPlanName().equals(caseSelectPlanName)){
                            selectPlanName_int = i;
                        }
                    }
                    if(selectPlanName_int != -1){
                        //设置默认方案选择
                        fanganListAdapter.setSelectPosition(selectPlanName_int);
                        fanganListAdapter.notifyDataSetChanged();
                        selectPlan = selectPlanBean.getData().get(selectPlanName_int).getPlanName();
                        casePlan = selectPlanBean.getData().get(selectPlanName_int).getPlanId();
                        map_commit.put("casePlan",casePlan);
                        map_commit.put("casePlanName",selectPlan);
                    }
                }

            }
        });

    }

    /**
     * Shows the clinic row only when the user has clinics. Plans are loaded whenever a clinic id
     * becomes known.
     */
    private void setHospital() {
        UserInfo userInfo = UserInInfoManager.getInstance().getUserInfo();
        if(userInfo !=  null && userInfo.getData() != null ){
            if(userInfo.getData().getListClinic().size()>0){
                layout_zhensuo.setVisibility(View.VISIBLE);
                // With a single clinic the choice is fixed: the arrow is hidden and no popup is
                // attached.
                if(userInfo.getData().getListClinic().size() == 1){
                    edit_zhensuo.setText(userInfo.getData().getListClinic().get(0).getClinicName());
                    edit_zhensuo.setTextColor(Color.parseColor("#000000"));
                    map_commit.put("clinicName",userInfo.getData().getListClinic().get(0).getClinicName());
                    selectClinicId = userInfo.getData().getListClinic().get(0).getClinicId();
                    iv_direction_zhensuo.setVisibility(View.INVISIBLE);
                    getFanganList(selectClinicId,"");
                }else {
                    String[] list_zhensuo = new String[userInfo.getData().getListClinic().size()];
                    for(int i = 0;i<list_zhensuo.length;i++){
                        list_zhensuo[i] = userInfo.getData().getListClinic().get(i).getClinicName();
                    }
                    // Unless the current clinic name is "全部诊所", that clinic is preselected and its
                    // plans are loaded at once.
                    if(!UserInInfoManager.getInstance().getClinicName().equals("全部诊所")){
                        //选择默认诊所
                        selectClinicId = UserInInfoManager.getInstance().getClinicId();
                        edit_zhensuo.setTextColor(Color.parseColor("#000000"));
                        edit_zhensuo.setText(UserInInfoManager.getInstance().getClinicName());
                        getFanganList(selectClinicId,"");
                    }else {
                        // Only the first clinic's id is taken. No plans are fetched here, so a
                        // plan can be chosen only after a clinic is picked from the popup.
                        edit_zhensuo.setTextColor(Color.parseColor("#000000"));
                        selectClinicId = userInfo.getData().getListClinic().get(0).getClinicId();
                    }
                    // TYPE_NULL keeps the soft keyboard closed, so the field acts only as a
                    // picker.
                    edit_zhensuo.setInputType(InputType.TYPE_NULL);
                    ListPopupWindow listPopupWindow = showListPopulWindow(list_zhensuo, edit_zhensuo,iv_direction_zhensuo,3);

                    edit_zhensuo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(isClinicShow ){
                                iv_direction_zhensuo.setBackgroundResource(R.mipmap.down);
                                listPopupWindow.dismiss();
                                isClinicShow = false;
                            }else {
                                iv_direction_zhensuo.setBackgroundResource(R.mipmap.up);
                                listPopupWindow.show();
                                isClinicShow = true;
                            }
                        }
                    });
                }
            }else {
                layout_zhensuo.setVisibility(View.GONE);
            }
        }


    }

    private void setSelectDoctor() {
        UserInfo userInfo = UserInInfoManager.getInstance().getUserInfo();
        if(userInfo !=  null && userInfo.getData() != null ){
            // No doctors means the row is hidden and no popup is built. No user data means the
            // method does nothing.
            if(userInfo.getData().getListDoctor().size()<=0){
                select_doctor.setVisibility(View.GONE);
                return;
            }else {
                select_doctor.setVisibility(View.VISIBLE);
            }
        }else {
            return;
        }

        String[] list_doctor = new String[userInfo.getData().getListDoctor().size()];
        for(int i = 0; i< list_doctor.length;i++){
            list_doctor[i] = userInfo.getData().getListDoctor().get(i).getDoctorName();
        }
        ListPopupWindow listPopupWindow = showListPopulWindow(list_doctor,tv_selectdoctor,iv_direction_yisheng,1);
        tv_selectdoctor.setInputType(InputType.TYPE_NULL);
        tv_selectdoctor.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.e("DTQ","onTouch   event = " +event.getAction());
                // 1 is MotionEvent.ACTION_UP, so the popup toggles once per tap, on release.
                if(event.getAction() == 1 ){
                    if( isDoctorShow ){
                        iv_direction_yisheng.setBackgroundResource(R.mipmap.down);
                        listPopupWindow.dismiss();
                        isDoctorShow = false;
                    }else {
                        iv_direction_yisheng.setBackgroundResource(R.mipmap.up);
                        listPopupWindow.show();
                        isDoctorShow = true;
                    }

                }
                // Returning true consumes every touch, so the view gets no default touch handling
                // such as focus or cursor.
                return true;
            }
        });
    }


    //进入到临床界面的接口  isSkip  是否跳转到临床
    private void ziliaoToLinchuang(boolean isSkip) {
        // Checks run in order, and the first failure shows a toast and stops. Fields that passed
        // earlier checks are already in map_commit, and the map is not cleared here.
        if(TextUtils.isEmpty(edit_name.getText().toString())){
            Toast.makeText(this,"请输入姓名",Toast.LENGTH_SHORT).show();
            return;
        }else {
            map_commit.put("caseName",edit_name.getText().toString());
        }
        if(btn_boy.isSelected()){
            map_commit.put("caseGender","1");
        }else if(btn_girl.isSelected()){
            map_commit.put("caseGender","2");
        }else {
            Toast.makeText(this,"请选择性别",Toast.LENGTH_SHORT).show();
            return;
        }
        if(TextUtils.isEmpty(tv_selectdate.getText().toString())){
            Toast.makeText(this,"请输入出生日期",Toast.LENGTH_SHORT).show();
            return;
        }else {
            map_commit.put("caseBirth",tv_selectdate.getText().toString());
        }
        if(!PhoneUtils.isMobilPhone(edit_tel.getText().toString())){
            Toast.makeText(this,"请输入正确的联系方式",Toast.LENGTH_SHORT).show();
            return;
        }else {
            map_commit.put("casePhone",edit_tel.getText().toString());
        }
        // doctorId comes from the logged-in user. The name picked in tv_selectdoctor is not read
        // here.
        map_commit.put("doctorId",UserInInfoManager.getInstance().getUserInfo().getData().getDoctorId());

        // Parent name and relationship are optional and only put when non-empty, so a value put by
        // an earlier call stays in the map.
        if(!TextUtils.isEmpty(edit_tv_parentname.getText().toString())){
            map_commit.put("caseParentName",edit_tv_parentname.getText().toString());
        }

        if(!TextUtils.isEmpty(edit_relation.getText().toString())){
            map_commit.put("caseRelationship",edit_relation.getText().toString());
        }

        if(TextUtils.isEmpty(selectClinicId)){
            Toast.makeText(this,"请选择就诊机构",Toast.LENGTH_SHORT).show();
            return;
        }else {
            map_commit.put("clinicId",selectClinicId);
        }
        if(TextUtils.isEmpty(casePlan)){
            Toast.makeText(this,"请先选择方案",Toast.LENGTH_SHORT).show();
            return;
        }else {
            map_commit.put("casePlan",casePlan);
            map_commit.put("casePlanName",selectPlan);

        }
        Log.e("DTQ","selectClinicId = " +selectClinicId);

        // For "first" cases no save request is sent. The existing caseId is added and the clinical
        // screen is shown from mHandFirstBean.
        if("first".equals(editcaseType)){
            map_commit.put("caseId",editCaseId);

            if(isSkip){
                showLingchuangUIAgain();
                updateHandleLinchuang(mHandFirstBean);
            }else {
                Toast.makeText(this,"保存成功",Toast.LENGTH_SHORT).show();
            }

        }else {
            CaseManager.getInstance().saveCase(this, map_commit,new CaseManager.SaveCaseCallback() {
                @Override
                public void success(String msg) {
                    // caseAge and caseId are copied from CaseManager after a save, so later steps
                    // submit against the saved case.
                    map_commit.put("caseAge",CaseManager.getInstance().getAge());
                    map_commit.put("caseId",CaseManager.getInstance().getCaseID());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(isSkip){
                                showLingchuangUIAgain();
                            }else {
                                Toast.makeText(CreateMessageActivity.this,msg,Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }

                @Override
                public void exitLogin(String msg) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(CreateMessageActivity.this,msg,Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(CreateMessageActivity.this, LoginActivity2.class);
                            // NEW_TASK with CLEAR_TASK empties the back stack, so Back cannot
                            // return to this form after logout.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    });
                }
            });
        }
    }

    /**
     * Fills list_relationship from the shared dictionary and attaches the dropdown to
     * edit_relation.
     */
    private void setRelationshipEdit() {
        List<PublicDataBean.DataDTO.CaseRelationshipDTO> list = UserInInfoManager.getInstance().getPublicDataBean().getData().getCaseRelationship();
        for(int i = 0;i<list.size();i++){
            list_relationship[i] = list.get(i).getDictionaryItemName();
        }
        ListPopupWindow listPopupWindow = showListPopulWindow(list_relationship, edit_relation,iv_direction,2);

        edit_relation.setInputType(InputType.TYPE_NULL);

        edit_relation.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if(event.getAction() == 1 ){
                    Log.e("DTQ","isRelationshipShow = " +isRelationshipShow);
                    if( isRelationshipShow ){
                        iv_direction.setBackgroundResource(R.mipmap.down);
                        listPopupWindow.dismiss();
                        isRelationshipShow = false;
                    }else {
                        iv_direction.setBackgroundResource(R.mipmap.up);
                        listPopupWindow.show();
                        isRelationshipShow = true;
                    }

                }
                // Unlike the doctor field, the touch is passed on to the EditText's default
                // handling after the toggle.
                return false;
            }
        });
    }

    /**
     * Builds a non-modal dropdown under editText. showType selects the field: 1 doctor, 2
     * relationship, 3 clinic.
     */
    private ListPopupWindow showListPopulWindow(String[] showList, TextView editText,ImageView showPic,int showType) {
        final ListPopupWindow finalListPopupWindow = new ListPopupWindow(this);
        ArrayAdapter arrayAdapter = new ArrayAdapter(
                this,
                android.R.layout.simple_list_item_1, showList);
        finalListPopupWindow.setAdapter(arrayAdapter);
        finalListPopupWindow.setVerticalOffset(5);
        finalListPopupWindow.setAnchorView(editText);
        finalListPopupWindow.setModal(false);

        finalListPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //当点击了pop中的条目后将数值返回到EditText中
                Log.e("DTQ","listPopupWindow onItemClick position = " +position);
                editText.setText(showList[position]);
                finalListPopupWindow.dismiss();
                if(showType == 3){
                    map_commit.put("clinicName",showList[position]);
                    // position indexes getListClinic directly. This relies on list_zhensuo having
                    // been built in the same order.
                    selectClinicId = UserInInfoManager.getInstance().getUserInfo().getData().getListClinic().get(position).getClinicId();
                    map_commit.put("clinicId",selectClinicId);
                    getFanganList(selectClinicId,"");
                }else if(showType == 1) {
                    tv_selectdoctor.setTextColor(Color.parseColor("#000000"));
                }
            }
        });

        // Resets the matching open flag whenever the popup closes, including by an outside tap.
        // Without it, the next tap would call dismiss instead of show.
        finalListPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Log.e("DTQ","listPopupWindow onDismiss");
                finalListPopupWindow.dismiss();
                showPic.setBackgroundResource(R.mipmap.down);
                if(showType == 1) {
                  isDoctorShow = false;
                }else if(showType == 2){
                    isRelationshipShow = false;
                }else if(showType == 3){
                    isClinicShow = false;
                }
            }
        });

        return finalListPopupWindow;
    }


}
