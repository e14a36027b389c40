package com.welnelio.test.activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.welnelio.test.BaseActivity;
import com.welnelio.test.R;
import com.welnelio.test.manager.UserInInfoManager;
import java.util.Calendar;

/**
 * Form screen for creating a case, split into pages (ziliao, linchuang, photo, x, koumo,
 * zhenduan). Most views send their clicks to this class's own onClick; the rest get inline
 * listeners in findView.
 */
public class CreateMessageActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 性别
     */
    private TextView btn_boy,btn_girl;
    /**
     * 选择日期
     */
    private TextView tv_selectdate;
    /**
     * edit_name    contact_name
     * edit_relation    就诊人与联系人关系
     * edit_tel         电话
     */
    private EditText edit_name,edit_relation,edit_tel;
    /**
     * 主诉
     */
    private EditText edit_name_zhusu;
    /**
     *iv_direction  日期选择向下箭头
     */
    private ImageView iv_direction;
    private ImageView iv_direction_yisheng;
    private ImageView iv_direction_zhensuo;
    /**
     * tv_selectdoctor    选择医生
     * save    临床保存
     */
    private TextView tv_selectdoctor,save,btn_cancel;
    private TextView btn_commit;
    private ConstraintLayout layout_copy, layout_select_kousao, layout_select_yamo, select_doctor;
    private TextView default_address, edit_sheng, edit_shi, edit_qu, edit_zhensuo;
    private EditText edit_detail, editname_yamo, edit_tel_yamo;

    private TextView tv_fangan;
    private ConstraintLayout layout_zhensuo;
    private Button btn_uploadkousao, btn_xiahe_file, btn_yaohe_file,btn_yaohe_file_right;

    /**
     * fangan_list 方案列表
     * btn_youji 邮寄
     * iv_select_kousao  选择口扫和蜡模
     * iv_select_yamo
     * tv_bendi 本地
     * layout_youji
     */
    private RecyclerView fangan_list;
    private ImageView btn_youji;
    private ImageView iv_select_kousao, iv_select_yamo;
    private Button btn_kaihe, btn_qiantu, btn_jianxi;
    private TextView tv_bendi;
    private Button btn_shunchun, btn_shunzhi, btn_kouhuxi, btn_yichangtuyan, btn_tushe;
    private ConstraintLayout layout_youji;

    /**
     * listview_mianxiang
     * listview_other
     * listview_mouth
     * listview_x
     */
    private RecyclerView listview_mianxiang, listview_other, listview_mouth, listview_x;
    /**
     * next_x X片 下一步
     * pre_x
     * pre_kousao
     * pre_photo
     * tv_shenghe_file
     * tv_kousaomail
     */
    private ConstraintLayout layout_commitct_yes;
    private ConstraintLayout layout_commitct;
    private ImageView iv_qita, iv_qitatest;
    private TextView next_x, pre_x;
    private TextView pre_kousao, next_yamo, next_photo, pre_photo;
    private TextView tv_kousaomail;
    private TextView pre_zhenduan, next_zhenduan, tv_shoujianaddress, tv_shenghe_file;
    private TextView btn_commit_file;

    /**
     * scroll_linchuang
     * button_qianya  前牙反合
     * edit_name_zhusu   主诉
     * edit_bingshi    病史
     * edit_quanshenbing    全身病
     * edit_guominshi  过敏史
     * edit_tachiwaishang    牙齿外伤
     * edit_yichuan   遗传病
     * edit_qita_tezheng    其他症状
     * tv_hint     提示语
     * next  临床 下一步
     * save  临床 保存
     */
    private ScrollView scroll_linchuang;
    private Button btn_yongji, btn_zhengchang, btn_tanxiang, btn_tengtong, btn_zhangkoushouxian, btn_zhangkoupianxie, btn_qita,
            btn_houyafanhe, btn_qianyafanhe, btn_shenfugai, btn_shenfuhe;
    private TextView tv_qieduiqie;
    private TextView tv_hint, next, pre, tv_x_save, tv_kousao_save;
    private EditText edit_zhenduan, edit_mubiao, edit_bingshi, edit_quanshenbing, edit_guominshi, edit_tachiwaishang, edit_yichuan, edit_qitashuoming,edit_qita_kouqiang,edit_qita_qiexiahe
            ,edit_qita_tezheng;
    private EditText edit_tv_parentname;
    private TextView tv_kouqiangbuliang_you, tv_kouqiangbuliang_wu, tv_wujiaozhengshi, tv_shijiaozhengshi, tv_shiquanshenbing, tv_noguominshi, tv_shiguominshi, tv_noyachiwaishang, tv_shiyachiwaishang,
            tv_noyichuan, tv_shiyichuan, tv_fumuyiyuan;
    private Button button_qianya, btn_qita_kouqiang,btn_qita_niexiahe;
    /**
     * iv_yulan_banshen
     * iv_yulan
     * rl_yulan_banshen  预览半身
     * rl_yulan      预览全景
     * rl_qita1_shipin   其他1视频上传
     * rl_qita2_shipin   其他2视频上传
     * iv_add_qita1    添加其他Item1
     * iv_add_qita2    添加其他Item2
     */
    private RelativeLayout rl_yulan_banshen, rl_yulan, rl_qita1_shipin, rl_qita2_shipin;
    private ImageView iv_yulan_banshen, iv_yulan;
    private ImageView iv_add_qita1, iv_add_qita2;

    private RelativeLayout rl_agree;
    private ImageView iv_selected;
    private TextView tv_agree_xieyi;


    private ConstraintLayout layout_copy_x, layout_copy_kousao;

    private RelativeLayout rl_quanjing2;
    private ConstraintLayout layout_qieduiqie, layout_kqblxg, layout_kousao, layout_fangan;
    private TextView tv_photo_save;

    /**
     * Looks up and wires the views of every page. Each lookup is scoped to its page view, so all
     * the page views must already be inflated. The button lists must start empty, because a
     * feature's position in its list is what gets stored and compared below; a second call would
     * append duplicates.
     */
    private void findView() {
        tv_ziliao_save = view_ziliao.findViewById(R.id.tv_ziliao_save);
        tv_ziliao_save.setOnClickListener(this);
        edit_tv_parentname = view_ziliao.findViewById(R.id.edit_tv_parentname);
        edit_name = view_ziliao.findViewById(R.id.edit_name);
        edit_relation = view_ziliao.findViewById(R.id.edit_relation);
        edit_tel = view_ziliao.findViewById(R.id.edit_tel);
        tv_selectdate = view_ziliao.findViewById(R.id.tv_selectdate);
        iv_direction = view_ziliao.findViewById(R.id.iv_direction);
        btn_boy = view_ziliao.findViewById(R.id.btn_boy);
        btn_girl = view_ziliao.findViewById(R.id.btn_girl);

        select_doctor = view_ziliao.findViewById(R.id.select_doctor);
        tv_selectdoctor = view_ziliao.findViewById(R.id.tv_selectdoctor);
        iv_direction_yisheng = view_ziliao.findViewById(R.id.iv_direction_yisheng);

        layout_zhensuo = view_ziliao.findViewById(R.id.layout_zhensuo);
        edit_zhensuo = view_ziliao.findViewById(R.id.edit_zhensuo);
        iv_direction_zhensuo = view_ziliao.findViewById(R.id.iv_direction_zhensuo);

        fangan_list = view_ziliao.findViewById(R.id.fangan_list);

        // Local only: the ziliao page's "next" button, wired just below and never referenced
        // again.
        TextView ziliao_next = view_ziliao.findViewById(R.id.tv_ziliao_next);

        //选择日期
        tv_selectdate.setOnClickListener(this);
        btn_boy.setOnClickListener(this);
        btn_girl.setOnClickListener(this);

        //就诊人与联系人关系
        setRelationshipEdit();

        //选择医生
        setSelectDoctor();

        // Each helper here works on views looked up just above, so it must stay after those
        // lookups.
        setHospital();

        // Every page's next and save buttons call the same transition method: true for next, false
        // for save.
        ziliao_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ziliaoToLinchuang(true);
            }
        });

        //是否切对切
        btn_yongji = view_linchuang.findViewById(R.id.btn_yongji);
        // tv_qieduiqie and tv_wuqieduiqie live in layout_qieduiqie, which is shown only while 前牙反合
        // is selected.
        tv_qieduiqie = view_linchuang.findViewById(R.id.tv_qieduiqie);
        tv_wuqieduiqie = view_linchuang.findViewById(R.id.tv_wuqieduiqie);
        tv_qieduiqie.setOnClickListener(this);
        tv_wuqieduiqie.setOnClickListener(this);

        //防止页面加载完 EditText获取焦点
        scroll_linchuang = view_linchuang.findViewById(R.id.scroll_linchuang);
        // The ScrollView takes focus ahead of its children, so no EditText grabs focus and opens
        // the keyboard when the page appears.
        scroll_linchuang.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        // The ScrollView must itself be focusable to hold the focus it takes; without this, focus
        // falls through to the first EditText.
        scroll_linchuang.setFocusable(true);

        //特征
        btnTezhengList.add(btn_yongji);
        // Add order fixes each feature's index: yongji 0, jianxi 1, qiantu 2, kaihe 3, qianyafanhe
        // 4, houyafanhe 5, shenfugai 6, shenfuhe 7, qita 8. The index, not the label, is stored in
        // selectTezhengList, and index 4 is taken as 前牙反合 below, so inserting or reordering shifts
        // saved values.
        btn_jianxi = view_linchuang.findViewById(R.id.btn_jianxi);//间隙
        btnTezhengList.add(btn_jianxi);
        btn_qiantu = view_linchuang.findViewById(R.id.btn_qiantu);//前突
        btnTezhengList.add(btn_qiantu);
        btn_kaihe = view_linchuang.findViewById(R.id.btn_kaihe);//开合
        btnTezhengList.add(btn_kaihe);
        btn_qianyafanhe = view_linchuang.findViewById(R.id.btn_qianyafanhe);//前牙反合
        btnTezhengList.add(btn_qianyafanhe);
        btn_houyafanhe = view_linchuang.findViewById(R.id.btn_houyafanhe);//后牙反合
        btnTezhengList.add(btn_houyafanhe);
        btn_shenfugai = view_linchuang.findViewById(R.id.btn_shenfugai);//深覆盖
        btnTezhengList.add(btn_shenfugai);
        btn_shenfuhe = view_linchuang.findViewById(R.id.btn_shenfuhe);//深覆合
        btnTezhengList.add(btn_shenfuhe);
        btn_qita = view_linchuang.findViewById(R.id.btn_qita);//其他
        btnTezhengList.add(btn_qita);

        //颞下颌
        btn_zhengchang = view_linchuang.findViewById(R.id.btn_zhengchang);//正常
        // Index 0 (正常) must stay first: the click handler treats position 0 as exclusive with
        // every other option in this list.
        btnNieXiaHeList.add(btn_zhengchang);
        btn_tanxiang = view_linchuang.findViewById(R.id.btn_tanxiang);//弹响
        btnNieXiaHeList.add(btn_tanxiang);

        btn_tengtong = view_linchuang.findViewById(R.id.btn_tengtong);//疼痛
        btnNieXiaHeList.add(btn_tengtong);
        btn_zhangkoushouxian = view_linchuang.findViewById(R.id.btn_zhangkoushouxian);//张口受限
        btnNieXiaHeList.add(btn_zhangkoushouxian);
        btn_zhangkoupianxie = view_linchuang.findViewById(R.id.btn_zhangkoupianxie);//张口偏斜
        btnNieXiaHeList.add(btn_zhangkoupianxie);
        btn_qita_niexiahe = view_linchuang.findViewById(R.id.btn_qita_niexiahe);//其他选项
        btnNieXiaHeList.add(btn_qita_niexiahe);


        //口腔
        btn_yichangtuyan = view_linchuang.findViewById(R.id.btn_yichangtuyan);//异常吞咽
        // Unlike the feature buttons, these buttons store their visible text in
        // selectKouqiangList, so changing a label changes the saved value.
        btnKouQiangList.add(btn_yichangtuyan);
        btn_tushe = view_linchuang.findViewById(R.id.btn_tushe);//吐舌
        btnKouQiangList.add(btn_tushe);
        btn_shunchun = view_linchuang.findViewById(R.id.btn_shunchun);//吮唇
        btnKouQiangList.add(btn_shunchun);
        btn_shunzhi = view_linchuang.findViewById(R.id.btn_shunzhi);//吮指
        btnKouQiangList.add(btn_shunzhi);
        btn_kouhuxi = view_linchuang.findViewById(R.id.btn_kouhuxi);//口呼吸
        btnKouQiangList.add(btn_kouhuxi);
        btn_qita_kouqiang = view_linchuang.findViewById(R.id.btn_qita_kouqiang);//其他口腔特征
        btnKouQiangList.add(btn_qita_kouqiang);

        tv_wujiaozhengshi = view_linchuang.findViewById(R.id.tv_wujiaozhengshi);  //无矫正史
        tv_wujiaozhengshi.setOnClickListener(this);
        tv_shijiaozhengshi = view_linchuang.findViewById(R.id.tv_shijiaozhengshi);  //有矫正史
        tv_shijiaozhengshi.setOnClickListener(this);

        tv_wuquanhenbing = view_linchuang.findViewById(R.id.tv_wuquanhenbing);  //无全身病
        tv_wuquanhenbing.setOnClickListener(this);
        tv_shiquanshenbing = view_linchuang.findViewById(R.id.tv_shiquanshenbing);  //有全身病
        tv_shiquanshenbing.setOnClickListener(this);

        tv_noguominshi = view_linchuang.findViewById(R.id.tv_noguominshi);  //无过敏史
        tv_noguominshi.setOnClickListener(this);
        tv_shiguominshi = view_linchuang.findViewById(R.id.tv_shiguominshi);  //有过敏史
        tv_shiguominshi.setOnClickListener(this);

        tv_noyachiwaishang = view_linchuang.findViewById(R.id.tv_noyachiwaishang);    //无牙齿外伤
        tv_noyachiwaishang.setOnClickListener(this);
        tv_shiyachiwaishang = view_linchuang.findViewById(R.id.tv_shiyachiwaishang);  //有牙齿外伤
        tv_shiyachiwaishang.setOnClickListener(this);

        tv_noyichuan = view_linchuang.findViewById(R.id.tv_noyichuan);  //无遗传史
        tv_noyichuan.setOnClickListener(this);
        tv_shiyichuan = view_linchuang.findViewById(R.id.tv_shiyichuan);  //有遗传史
        tv_shiyichuan.setOnClickListener(this);

        tv_fumuyiyuan = view_linchuang.findViewById(R.id.tv_fumuyiyuan);  //父母意愿
        tv_fumuyiyuan.setOnClickListener(this);
        tv_zishenyiyuan = view_linchuang.findViewById(R.id.tv_zishenyiyuan);  //自身意愿
        tv_zishenyiyuan.setOnClickListener(this);

        edit_bingshi = view_linchuang.findViewById(R.id.edit_bingshi);
        edit_quanshenbing = view_linchuang.findViewById(R.id.edit_quanshenbing);
        edit_guominshi = view_linchuang.findViewById(R.id.edit_guominshi);
        edit_tachiwaishang = view_linchuang.findViewById(R.id.edit_tachiwaishang);
        edit_yichuan = view_linchuang.findViewById(R.id.edit_yichuan);
        // Same id as edit_name on the ziliao page, but looked up in view_linchuang, so it is a
        // different view.
        edit_name_zhusu = view_linchuang.findViewById(R.id.edit_name);

        tv_hint = view_linchuang.findViewById(R.id.tv_hint);
        edit_qitashuoming = view_linchuang.findViewById(R.id.edit_qitashuoming);
        layout_qieduiqie = view_linchuang.findViewById(R.id.layout_qieduiqie);

        //其他
        edit_qita_kouqiang = view_linchuang.findViewById(R.id.edit_qita_kouqiang);
        edit_qita_qiexiahe = view_linchuang.findViewById(R.id.edit_qita_qiexiahe);
        edit_qita_tezheng = view_linchuang.findViewById(R.id.edit_qita_tezheng);

        // With the ScrollView taking focus first, the field must be focusable in touch mode to get
        // focus back when tapped.
        edit_name_zhusu.setFocusableInTouchMode(true);
        edit_name_zhusu.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Takes focus explicitly on touch, since the ScrollView is holding it.
                v.requestFocusFromTouch();
                // Returning false leaves the event to the EditText, so cursor placement and the
                // keyboard still work.
                return false;
            }
        });
        //添加文本监听器，主诉超过100字时提示，否则显示字数
        edit_name_zhusu.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Input over 100 is not truncated: only a toast appears, and the counter is not
                // updated, so it keeps its last value at or below 100.
                if (editable.length() > 100) {
                    Toast.makeText(CreateMessageActivity.this, "不要超过100字呦", Toast.LENGTH_SHORT).show();
                } else {
                    // For example, 37 characters shows "37/100".
                    tv_hint.setText(editable.length()+"/100");
                }
            }
        });

        tv_kouqiangbuliang_you = view_linchuang.findViewById(R.id.tv_kouqiangbuliang_you);//口腔不良习惯有
        tv_kouqiangbuliang_wu = view_linchuang.findViewById(R.id.tv_kouqiangbuliang_wu);//口腔不良习惯无
        layout_kqblxg = view_linchuang.findViewById(R.id.layout_kqblxg);
        tv_kouqiangbuliang_you.setOnClickListener(this);
        tv_kouqiangbuliang_wu.setOnClickListener(this);

        pre = view_linchuang.findViewById(R.id.fuzhen_linchuang_pre);
        //资料上一页
        pre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showZiliaoUIAgain();
            }
        });
        // Same id as the ziliao page's next button; the lookup in view_linchuang makes it this
        // page's button.
        next = view_linchuang.findViewById(R.id.tv_ziliao_next);
        //临床下一页
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linchuangToPhoto(true);
            }
        });
        save = view_linchuang.findViewById(R.id.tv_linchuang_save);
        //临床保存
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linchuangToPhoto(false);
            }
        });

        // Relies on btnTezhengList holding exactly the nine buttons added above, in that order.
        for (int i = 0; i < btnTezhengList.size(); i++) {
            Button button = btnTezhengList.get(i);
            // Copied because the anonymous listener can capture only an effectively final local,
            // and i keeps changing.
            int finalI = i;
            // Position 4 is btn_qianyafanhe by add order. It is assigned during this loop, before
            // any click can fire, so every listener sees it set.
            if (i == 4) {
                button_qianya = btnTezhengList.get(i);
            }

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    button.setSelected(!button.isSelected());
                    if (button.isSelected()) {
                        // The index is stored as a string. remove(Object) then drops the matching
                        // string by equals, not the element at that position.
                        selectTezhengList.add(finalI + "");
                    } else {
                        selectTezhengList.remove(finalI + "");
                    }

                    //选中了前牙反合才显示切对切
                    if (button_qianya.isSelected()) {
                        layout_qieduiqie.setVisibility(View.VISIBLE);
                    } else {
                        layout_qieduiqie.setVisibility(View.GONE);
                    }

                    // Visibility of the extra fields is recomputed on every feature click, not
                    // only when these two buttons are clicked.
                    if (btn_qita.isSelected()) {
                        edit_qita_tezheng.setVisibility(View.VISIBLE);
                    } else {
                        edit_qita_tezheng.setVisibility(View.GONE);
                    }
                }
            });
        }

        for (int i = 0; i < btnNieXiaHeList.size(); i++) {
            Button button = btnNieXiaHeList.get(i);
            int finalI = i;
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    button.setSelected(!button.isSelected());
                    // 正常 (position 0) excludes the other options. Selecting it clears every other
                    // button's selected state; selecting any other clears 正常.
                    if (finalI == 0) {
                        if (button.isSelected()) {
                            for (int j = 0; j < btnNieXiaHeList.size(); j++) {
                                if (j != 0) {
                                    // This local shadows the clicked button. Inside this loop,
                                    // button is the j-th entry; after the loop it refers to the
                                    // clicked one again.
                                    Button button = btnNieXiaHeList.get(j);
                                    button.setSelected(false);
                                }
                            }
                        }
                    } else {
                        // Only the selected state of 正常 changes here. The list update below
                        // concerns the clicked button alone.
                        if (btnNieXiaHeList.get(0).isSelected()) {
                            btnNieXiaHeList.get(0).setSelected(false);
                        }
                    }

                    // Stores the button's visible text, so the saved value follows the label.
                    if (button.isSelected()) {
                        selectNieXiaHeList.add(button.getText().toString());
                    } else {
                        selectNieXiaHeList.remove(button.getText().toString());
                    }

                    // Selecting 正常 clears btn_qita_niexiahe as well, so its text field is hidden
                    // in that case too.
                    if (btn_qita_niexiahe.isSelected()){
                        edit_qita_qiexiahe.setVisibility(View.VISIBLE);
                    }else{
                        edit_qita_qiexiahe.setVisibility(View.GONE);
                    }
                }
            });
        }

        for (int i = 0; i < btnKouQiangList.size(); i++) {
            Button button = btnKouQiangList.get(i);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    button.setSelected(!button.isSelected());
                    if (button.isSelected()) {
                        selectKouqiangList.add(button.getText().toString());
                    } else {
                        selectKouqiangList.remove(button.getText().toString());
                    }
                    //其他口腔特征
                    if (btn_qita_kouqiang.isSelected()){

                        edit_qita_kouqiang.setVisibility(View.VISIBLE);
                    }else{
                        edit_qita_kouqiang.setVisibility(View.GONE);
                    }
                }
            });
        }

        listview_mianxiang = view_photo.findViewById(R.id.listview_mianxiang);
        listview_mouth = view_photo.findViewById(R.id.listview_mouth);
        listview_other = view_photo.findViewById(R.id.listview_other);
        pre_photo = view_photo.findViewById(R.id.pre_photo);
        next_photo = view_photo.findViewById(R.id.next_photo);
        tv_photo_save = view_photo.findViewById(R.id.tv_photo_save);

        rl_qita1_shipin = view_photo.findViewById(R.id.rl_qita1_shipin);
        rl_qita2_shipin = view_photo.findViewById(R.id.rl_qita2_shipin);
        iv_yulan_banshen = view_photo.findViewById(R.id.iv_yulan_banshen);
        iv_yulan = view_photo.findViewById(R.id.iv_yulan); //预览全景
        rl_yulan_banshen = view_photo.findViewById(R.id.rl_yulan_banshen);//半身预览
        rl_yulan = view_photo.findViewById(R.id.rl_yulan);
        iv_add_qita1 = view_photo.findViewById(R.id.iv_add_qita1);
        iv_add_qita2 = view_photo.findViewById(R.id.iv_add_qita2);

        pre_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLingchuangUIAgain();
            }
        });

        next_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoToX(true);
            }
        });
        tv_photo_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoToX(false);
            }
        });

        rl_qita1_shipin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two video slots differ only in the value passed to chooseVideo.
                chooseVideo(50);
            }
        });

        rl_qita2_shipin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseVideo(60);
            }
        });

        rl_quanjing2 = view_x.findViewById(R.id.rl_quanjing2);
        listview_x = view_x.findViewById(R.id.listview_x);
        rl_quanjing2.setOnClickListener(this);
        iv_qita = view_x.findViewById(R.id.iv_qita);
        iv_qitatest = view_x.findViewById(R.id.iv_qitatest);
        btn_commit = view_x.findViewById(R.id.btn_commit);
        btn_commit.setOnClickListener(this);

        btn_cancel = view_x.findViewById(R.id.btn_cancel);
        btn_commit_file = view_x.findViewById(R.id.btn_commit_file);
        layout_commitct = view_x.findViewById(R.id.layout_commitct);
        layout_commitct_yes = view_x.findViewById(R.id.layout_commitct_yes);
        pre_x = view_x.findViewById(R.id.pre_x);
        next_x = view_x.findViewById(R.id.next_x);
        tv_x_save = view_x.findViewById(R.id.tv_x_save);
        upload = view_x.findViewById(R.id.upload);

        upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                chooseFile(500);
            }
        });
        btn_cancel.setOnClickListener(this);
        btn_commit_file.setOnClickListener(this);
        pre_x.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPhotoUIAgain();
            }
        });

        next_x.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xToKousaoYamo(true);
            }
        });
        tv_x_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xToKousaoYamo(false);
            }
        });

        //复制邮箱
        layout_copy_x = view_x.findViewById(R.id.layout_copy);
        // Same layout id as the koumo page's layout_copy, but looked up in view_x. Both this and
        // layout_copy_kousao copy the same mail address.
        layout_copy_x.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) CreateMessageActivity.this.getSystemService(CreateMessageActivity.this.CLIPBOARD_SERVICE);
                cm.setText("plan@mail.example");
                Toast.makeText(CreateMessageActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
            }
        });

/*口腔扫描和蜡模*/
        layout_select_kousao = view_koumo.findViewById(R.id.layout_select_kousao);
        layout_select_yamo = view_koumo.findViewById(R.id.layout_select_yamo);
        btn_youji = view_koumo.findViewById(R.id.btn_youji);
        layout_youji = view_koumo.findViewById(R.id.layout_youji);
        pre_kousao = view_koumo.findViewById(R.id.pre_kousao);
        next_yamo = view_koumo.findViewById(R.id.next_yamo);
        tv_kousao_save = view_koumo.findViewById(R.id.tv_kousao_save);
        edit_sheng = view_koumo.findViewById(R.id.edit_sheng);
        edit_shi = view_koumo.findViewById(R.id.edit_shi);
        edit_qu = view_koumo.findViewById(R.id.edit_qu);
        layout_copy_kousao = view_koumo.findViewById(R.id.layout_copy_kousao);
        iv_select_yamo = view_koumo.findViewById(R.id.iv_select_yamo);
        iv_select_kousao = view_koumo.findViewById(R.id.iv_select_kousao);
        tv_bendi = view_koumo.findViewById(R.id.tv_bendi);
        tv_youxiang = view_koumo.findViewById(R.id.tv_youxiang);

        // The field name and the id differ: btn_uploadkousao is the view with id btn_shenghe_file,
        // sitting with the xiahe and yaohe upload buttons.
        btn_uploadkousao = view_koumo.findViewById(R.id.btn_shenghe_file);
        tv_shenghe_file = view_koumo.findViewById(R.id.tv_shenghe_file);
        tv_xiahe_file = view_koumo.findViewById(R.id.tv_xiahe_file);
        tv_yaohe_file = view_koumo.findViewById(R.id.tv_yaohe_file);
        tv_yaohe_file_right = view_koumo.findViewById(R.id.tv_yaohe_file_right);
        tv_kousaomail = view_koumo.findViewById(R.id.tv_kousaomail);
        layout_kousao = view_koumo.findViewById(R.id.layout_kousao);
        btn_xiahe_file = view_koumo.findViewById(R.id.btn_xiahe_file);
        btn_yaohe_file = view_koumo.findViewById(R.id.btn_yaohe_file);
        btn_yaohe_file_right = view_koumo.findViewById(R.id.btn_yaohe_file_right);
        edit_tel_yamo = view_koumo.findViewById(R.id.edit_tel_yamo);
        editname_yamo = view_koumo.findViewById(R.id.editname_yamo);
        edit_detail = view_koumo.findViewById(R.id.edit_detail);
        tv_shoujianaddress = view_koumo.findViewById(R.id.tv_shoujianaddress);
        default_address = view_koumo.findViewById(R.id.default_address);

        // This copy button holds a postal address and phone line, unlike the two mail-address copy
        // buttons.
        layout_copy = view_koumo.findViewById(R.id.layout_copy);
        layout_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) CreateMessageActivity.this.getSystemService(CreateMessageActivity.this.CLIPBOARD_SERVICE);
                cm.setText("示例省 示例市 示例区 示例街1号示例大厦101 医学部 000-00000000");
                Toast.makeText(CreateMessageActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
            }
        });
        layout_copy_kousao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) CreateMessageActivity.this.getSystemService(CreateMessageActivity.this.CLIPBOARD_SERVICE);
                cm.setText("plan@mail.example");
                Toast.makeText(CreateMessageActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
            }
        });

        layout_select_kousao.setOnClickListener(this);
        layout_select_yamo.setOnClickListener(this);
        btn_youji.setOnClickListener(this);
        pre_kousao.setOnClickListener(this);
        next_yamo.setOnClickListener(this);
        tv_kousao_save.setOnClickListener(this);
        edit_sheng.setOnClickListener(this);
        edit_shi.setOnClickListener(this);
        edit_qu.setOnClickListener(this);
        tv_bendi.setOnClickListener(this);
        tv_youxiang.setOnClickListener(this);
        btn_uploadkousao.setOnClickListener(this);
        btn_xiahe_file.setOnClickListener(this);
        btn_yaohe_file.setOnClickListener(this);
        btn_yaohe_file_right.setOnClickListener(this);
        default_address.setOnClickListener(this);

/*诊断和方案*/
        pre_zhenduan = view_zhenduan.findViewById(R.id.pre_zhenduan);
        tv_zhenduan_save = view_zhenduan.findViewById(R.id.tv_zhenduan_save);
        next_zhenduan = view_zhenduan.findViewById(R.id.next_zhenduan);
        edit_zhenduan = view_zhenduan.findViewById(R.id.edit_zhenduan);
        layout_fangan = view_zhenduan.findViewById(R.id.layout_fangan);
        edit_mubiao = view_zhenduan.findViewById(R.id.edit_mubiao);
        tv_fangan = view_zhenduan.findViewById(R.id.tv_fangan);
        tv_zixuan = view_zhenduan.findViewById(R.id.tv_zixuan);
        //协议选择相关
        rl_agree = view_zhenduan.findViewById(R.id.rl_agree);
        iv_selected = view_zhenduan.findViewById(R.id.iv_selected);
        tv_agree_xieyi = view_zhenduan.findViewById(R.id.tv_agree_xieyi);
        // The year is read once, when the views are bound, from the device calendar. A screen left
        // open across New Year keeps the old year in the agreement title.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        tv_agree_xieyi.setText("《" + year + "年示例品牌定价条款与条件》");
        rl_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_selected.setSelected(!iv_selected.isSelected());
            }
        });
        tv_agree_xieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CreateMessageActivity.this, WebViewActivity.class);
                intent.putExtra("webUrl", "https://agreement.example/oss/z-html/clause.html");
                intent.putExtra("title", "协议");
                startActivity(intent);
            }
        });
        tv_fangan.setOnClickListener(this);
        tv_zixuan.setOnClickListener(this);


        pre_zhenduan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showYamoUIAgain();
            }
        });
        tv_zhenduan_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickYulan();
            }
        });
        next_zhenduan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty counts only zero length as empty, so a value of only spaces
                // passes.
                if (TextUtils.isEmpty(edit_zhenduan.getText())) {
                    Toast.makeText(CreateMessageActivity.this, "填写诊断后在提交病例", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Stored before the next check. If the goal field is empty and the method returns,
                // map_commit already holds the new diagnosis.
                map_commit.put("diagnosis", edit_zhenduan.getText().toString());

                if (TextUtils.isEmpty(edit_mubiao.getText())) {
                    Toast.makeText(CreateMessageActivity.this, "填写期待矫治目标后在提交病例", Toast.LENGTH_SHORT).show();
                    return;
                }
                map_commit.put("expectedGoal", edit_mubiao.getText().toString());
                //判断是否展示方案选项和定制方案还是自选方案
                //判断定制方案是否展示
                if ("0".equals(UserInInfoManager.getInstance().getUserInfo().getData().getSchemeDisplay())){
                    //不展示定制方案
                    map_commit.put("caseType","1");
                }else{
                    //展示定制方案时
                    if (tv_fangan.isSelected()) {
                        // caseType "1" goes with tv_fangan, and also when the user's scheme
                        // setting is "0" (any other value, null included, shows the choice). "0"
                        // goes with tv_zixuan. If neither is selected, caseType is not written
                        // here and map_commit keeps whatever it held.
                        map_commit.put("caseType", "1");
                    } else if (tv_zixuan.isSelected()) {
                        map_commit.put("caseType", "0");
                    }
                }

                // Reached only when both diagnosis and expected goal are non-empty.
                submitCase(map_commit);

            }
        });
    }
}
