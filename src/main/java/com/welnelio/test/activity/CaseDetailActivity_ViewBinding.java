/*
 * Finds the views of a CaseDetailActivity by resource id with the ButterKnife runtime helpers,
 * stores each one in a field of the activity, and gives 19 of them a click listener. The
 * two-argument constructor does every lookup in one pass. A missing id or a view of the wrong
 * widget type stops binding with an exception whose message names the field. Every clickable view
 * sends its click to the same target.onClick(View) through a DebouncingOnClickListener. unbind()
 * undoes the work: it drops the target, nulls each field the constructor set, and detaches the
 * listeners through View references kept only for that step, so a second call throws.
 */
package com.welnelio.test.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnelio.test.R;

/**
 * Holds the activity and the clickable views from construction until unbind(). An instance is used
 * once: after unbind() it keeps no references and rejects any further unbind() call.
 */
public class CaseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind(). unbind() sets it to null and treats a null value
   * as the sign that the bindings are already cleared.
   */
  private CaseDetailActivity target;

  /**
   * Untyped handles to the views that get click listeners, one field per setOnClickListener call
   * in the constructor, 19 in all. They exist so unbind() can still reach those views after it has
   * nulled the activity's typed fields.
   */
  private View rlBackView;

  /**
   * Paired with the activity field btnFile. It is set in the constructor and read only by
   * unbind().
   */
  private View btnFileView;

  private View ivZweixiaozhaoView;

  private View ivZhengmianzhaoView;

  private View ivCemianzhaoView;

  private View ivShanghezhaoView;

  private View ivXiahezhaoView;

  private View ivZuocezhaoView;

  private View ivYoucezhaoView;

  private View ivZhengmianweixiaozhaoView;

  private View ivFugaiView;

  private View ivGanhuhoutuiyaoheView;

  private View ivQianshenxiahezhaoView;

  private View ivQuanjingView;

  private View ivCeweiView;

  /**
   * Holder for the activity field iv_x_other. The two names are spelled differently, so a rename
   * must be made in both the constructor and unbind().
   */
  private View ivXOtherView;

  /**
   * Holder for the activity's btn_fangan, the only clickable view cast to Button.
   */
  private View btnFanganView;

  /**
   * Holder for rl_tunyan. This one and rl_huxiView are the two holders whose views are
   * RelativeLayout containers rather than images or text.
   */
  private View rl_tunyanView;

  private View rl_huxiView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set.
   * Otherwise the required lookups find nothing and throw. For example, calling this before
   * setContentView fails at the first lookup, view_status.
   */
  public CaseDetailActivity_ViewBinding(CaseDetailActivity target) {
    // Passes the whole window tree as the search root. Any view under it with a matching id can
    // satisfy a lookup, including views outside the activity's own layout.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener below captures it, and those listeners keep
   * the activity reachable until unbind() detaches them. source is the root searched for every id.
   * The lookups run in the order written, so when several ids are missing, only the first one is
   * reported.
   */
  public CaseDetailActivity_ViewBinding(final CaseDetailActivity target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view: the view is found untyped, cast into the
    // activity field, saved in the matching holder field, and then given a listener.
    View view;
    // Looked up without a cast, so any View type satisfies it. The quoted text is used only for
    // the error message when the id is absent.
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    // The description names both the field and onClick because this one lookup serves both
    // bindings, and a failure here reports both.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    // castView throws if the found view is not a RelativeLayout. If the layout changes the widget
    // type for this id, the type here must change with it, or binding fails at runtime rather than
    // at compile time.
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    // Stored untyped so unbind() can still reach the view after target.rlBack has been set to
    // null.
    rlBackView = view;
    // The debouncing base class ignores a click that arrives before the previous click's re-enable
    // step has run. Its enabled flag is shared by all instances, so two quick taps on two
    // different bound views can produce only one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view routes here with itself as p0, so the single activity handler must
        // tell the views apart by the view it receives.
        target.onClick(p0);
      }
    });
    // Cast to TextView rather than Button, so the layout may use a TextView or any subclass of it
    // for this id.
    view = Utils.findRequiredView(source, R.id.btn_file, "field 'btnFile' and method 'onClick'");
    target.btnFile = Utils.castView(view, R.id.btn_file, "field 'btnFile'", TextView.class);
    // Saved before the listener is set, so the holder field and the listener always exist together
    // for unbind() to clear.
    btnFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Same forwarding as the rl_back listener. What a click does is decided entirely inside
        // the activity's onClick, not here.
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType combines the lookup and the cast in one call. It is used for each
    // view that gets no click handler, and it throws on a missing id or a type mismatch just like
    // the two-step form above.
    target.tvCaseid = Utils.findRequiredViewAsType(source, R.id.tv_caseid, "field 'tvCaseid'", TextView.class);
    target.ivTouxiang = Utils.findRequiredViewAsType(source, R.id.iv_touxiang, "field 'ivTouxiang'", ImageView.class);
    // Cast to the androidx CardView class. A layout that declares a different CardView class for
    // this id fails the cast.
    target.cardview = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'cardview'", CardView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.tv_t = Utils.findRequiredViewAsType(source, R.id.tv_t, "field 'tv_t'", TextView.class);
    target.tv_beizhu = Utils.findRequiredViewAsType(source, R.id.tv_beizhu, "field 'tv_beizhu'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvCsrq = Utils.findRequiredViewAsType(source, R.id.tv_csrq, "field 'tvCsrq'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_s = Utils.findRequiredViewAsType(source, R.id.tv_s, "field 'tv_s'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvParentname = Utils.findRequiredViewAsType(source, R.id.tv_parentname, "field 'tvParentname'", TextView.class);
    target.tv_jzxm = Utils.findRequiredViewAsType(source, R.id.tv_jzxm, "field 'tv_jzxm'", TextView.class);
    target.tv_relationship = Utils.findRequiredViewAsType(source, R.id.tv_relationship, "field 'tv_relationship'", TextView.class);
    // Container views are bound as ConstraintLayout. If the layout switches one of them to another
    // ViewGroup, the cast fails when the screen opens, not at compile time.
    target.layoutInfo = Utils.findRequiredViewAsType(source, R.id.layout_info, "field 'layoutInfo'", ConstraintLayout.class);
    target.tvLinchuang = Utils.findRequiredViewAsType(source, R.id.tv_linchuang, "field 'tvLinchuang'", TextView.class);
    target.tvHuanzhezhusu = Utils.findRequiredViewAsType(source, R.id.tv_huanzhezhusu, "field 'tvHuanzhezhusu'", TextView.class);
    target.tvYalieyongji = Utils.findRequiredViewAsType(source, R.id.tv_yalieyongji, "field 'tvYalieyongji'", TextView.class);
    target.tvYaliejianxi = Utils.findRequiredViewAsType(source, R.id.tv_yaliejianxi, "field 'tvYaliejianxi'", TextView.class);
    target.tvQiantu = Utils.findRequiredViewAsType(source, R.id.tv_qiantu, "field 'tvQiantu'", TextView.class);
    target.tvKaihe = Utils.findRequiredViewAsType(source, R.id.tv_kaihe, "field 'tvKaihe'", TextView.class);
    target.tvQuanyafanhe = Utils.findRequiredViewAsType(source, R.id.tv_quanyafanhe, "field 'tvQuanyafanhe'", TextView.class);
    target.tvHouyafanhe = Utils.findRequiredViewAsType(source, R.id.tv_houyafanhe, "field 'tvHouyafanhe'", TextView.class);
    target.tvShenfugai = Utils.findRequiredViewAsType(source, R.id.tv_shenfugai, "field 'tvShenfugai'", TextView.class);
    target.tvShenfuhe = Utils.findRequiredViewAsType(source, R.id.tv_shenfuhe, "field 'tvShenfuhe'", TextView.class);
    target.tvQita = Utils.findRequiredViewAsType(source, R.id.tv_qita, "field 'tvQita'", TextView.class);
    target.tv_tezheng_qita = Utils.findRequiredViewAsType(source, R.id.tv_tezheng_qita, "field 'tv_tezheng_qita'", TextView.class);
    target.layoutTezheng = Utils.findRequiredViewAsType(source, R.id.layout_tezheng, "field 'layoutTezheng'", ConstraintLayout.class);
    // tv_qieduiqie and tv_no_qieduiqie are separate ids with separate fields. This class binds
    // both and leaves any choice between them to the activity.
    target.tvQieduiqie = Utils.findRequiredViewAsType(source, R.id.tv_qieduiqie, "field 'tvQieduiqie'", TextView.class);
    target.tvNoQieduiqie = Utils.findRequiredViewAsType(source, R.id.tv_no_qieduiqie, "field 'tvNoQieduiqie'", TextView.class);
    target.layoutQdq = Utils.findRequiredViewAsType(source, R.id.layout_qdq, "field 'layoutQdq'", ConstraintLayout.class);
    target.layoutQdq2 = Utils.findRequiredViewAsType(source, R.id.layout_qdq2, "field 'layoutQdq2'", ConstraintLayout.class);
    // The _wu and _you views here and in the next few pairs are bound independently. Both must
    // exist in the layout even if only one is ever shown.
    target.tvZaoqijiaozhengshiWu = Utils.findRequiredViewAsType(source, R.id.tv_zaoqijiaozhengshi_wu, "field 'tvZaoqijiaozhengshiWu'", TextView.class);
    target.tvZaoqijiaozhengshiYou = Utils.findRequiredViewAsType(source, R.id.tv_zaoqijiaozhengshi_you, "field 'tvZaoqijiaozhengshiYou'", TextView.class);
    target.tvQsbs = Utils.findRequiredViewAsType(source, R.id.tv_qsbs, "field 'tvQsbs'", TextView.class);
    target.tvQuanshenbingshiWu = Utils.findRequiredViewAsType(source, R.id.tv_quanshenbingshi_wu, "field 'tvQuanshenbingshiWu'", TextView.class);
    target.tvQuanshenbingshiYou = Utils.findRequiredViewAsType(source, R.id.tv_quanshenbingshi_you, "field 'tvQuanshenbingshiYou'", TextView.class);
    target.tvGuominshi = Utils.findRequiredViewAsType(source, R.id.tv_guominshi, "field 'tvGuominshi'", TextView.class);
    target.tvGuominshiYou = Utils.findRequiredViewAsType(source, R.id.tv_guominshi_you, "field 'tvGuominshiYou'", TextView.class);
    target.tvYachiwaishangshi = Utils.findRequiredViewAsType(source, R.id.tv_yachiwaishangshi, "field 'tvYachiwaishangshi'", TextView.class);
    target.tvYachiwaishangshiYou = Utils.findRequiredViewAsType(source, R.id.tv_yachiwaishangshi_you, "field 'tvYachiwaishangshiYou'", TextView.class);
    target.tvYichuanshi = Utils.findRequiredViewAsType(source, R.id.tv_yichuanshi, "field 'tvYichuanshi'", TextView.class);
    target.tvYichuanshiYou = Utils.findRequiredViewAsType(source, R.id.tv_yichuanshi_you, "field 'tvYichuanshiYou'", TextView.class);
    target.tvZhengchang = Utils.findRequiredViewAsType(source, R.id.tv_zhengchang, "field 'tvZhengchang'", TextView.class);
    target.tvTanxiang = Utils.findRequiredViewAsType(source, R.id.tv_tanxiang, "field 'tvTanxiang'", TextView.class);
    target.tvTengtong = Utils.findRequiredViewAsType(source, R.id.tv_tengtong, "field 'tvTengtong'", TextView.class);
    target.tvZhangkoushouxian = Utils.findRequiredViewAsType(source, R.id.tv_zhangkoushouxian, "field 'tvZhangkoushouxian'", TextView.class);
    target.tvZhangkouqingxie = Utils.findRequiredViewAsType(source, R.id.tv_zhangkouqingxie, "field 'tvZhangkouqingxie'", TextView.class);
    target.tvQitaNiexiahe = Utils.findRequiredViewAsType(source, R.id.tv_qita_niexiahe, "field 'tvQitaNiexiahe'", TextView.class);
    target.tv_niexiahe_qita = Utils.findRequiredViewAsType(source, R.id.tv_niexiahe_qita, "field 'tv_niexiahe_qita'", TextView.class);
    // Container for the tv_ views bound just above it. Binding it separately lets the activity
    // change the container's state without touching each child.
    target.layoutNiexiahe = Utils.findRequiredViewAsType(source, R.id.layout_niexiahe, "field 'layoutNiexiahe'", ConstraintLayout.class);
    target.tvKouqiang = Utils.findRequiredViewAsType(source, R.id.tv_kouqiang, "field 'tvKouqiang'", TextView.class);
    target.tvKouqiangYou = Utils.findRequiredViewAsType(source, R.id.tv_kouqiang_you, "field 'tvKouqiangYou'", TextView.class);
    target.tvYichangtunyan = Utils.findRequiredViewAsType(source, R.id.tv_yichangtunyan, "field 'tvYichangtunyan'", TextView.class);
    target.tvTushe = Utils.findRequiredViewAsType(source, R.id.tv_tushe, "field 'tvTushe'", TextView.class);
    target.tvShunchun = Utils.findRequiredViewAsType(source, R.id.tv_shunchun, "field 'tvShunchun'", TextView.class);
    target.tvShunzhi = Utils.findRequiredViewAsType(source, R.id.tv_shunzhi, "field 'tvShunzhi'", TextView.class);
    target.tvShunjia = Utils.findRequiredViewAsType(source, R.id.tv_shunjia, "field 'tvShunjia'", TextView.class);
    target.tvKouhuxi = Utils.findRequiredViewAsType(source, R.id.tv_kouhuxi, "field 'tvKouhuxi'", TextView.class);
    target.tvQitaKouqiang = Utils.findRequiredViewAsType(source, R.id.tv_qita_kouqiang, "field 'tvQitaKouqiang'", TextView.class);
    target.tvQitaInputKouqiang = Utils.findRequiredViewAsType(source, R.id.tv_qita_input_kouqiang, "field 'tvQitaInputKouqiang'", TextView.class);
    // Container for the kouqiang views above. A second, separate set of kouqiang views with
    // _kouqiang suffixes is bound further down against different ids.
    target.layoutKouqiang = Utils.findRequiredViewAsType(source, R.id.layout_kouqiang, "field 'layoutKouqiang'", ConstraintLayout.class);
    target.tvFumuyiyuan = Utils.findRequiredViewAsType(source, R.id.tv_fumuyiyuan, "field 'tvFumuyiyuan'", TextView.class);
    target.tvZishenyiyuan = Utils.findRequiredViewAsType(source, R.id.tv_zishenyiyuan, "field 'tvZishenyiyuan'", TextView.class);
    target.tvQtsmChuzhen = Utils.findRequiredViewAsType(source, R.id.tv_qtsm_chuzhen, "field 'tvQtsmChuzhen'", TextView.class);
    target.tvQitashuoming = Utils.findRequiredViewAsType(source, R.id.tv_qitashuoming, "field 'tvQitashuoming'", TextView.class);
    target.tv_doctor_name = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tv_doctor_name'", TextView.class);
    target.tv_clinic_name = Utils.findRequiredViewAsType(source, R.id.tv_clinic_name, "field 'tv_clinic_name'", TextView.class);
    // The last lookup before the clickable images. Everything from here up to the image run only
    // stores references and adds no listeners.
    target.layoutLinchuang = Utils.findRequiredViewAsType(source, R.id.layout_linchuang, "field 'layoutLinchuang'", ConstraintLayout.class);
    // Starts a run of eleven clickable images. Each repeats the find, cast, store and listen
    // sequence and adds one holder field, and unbind() must clear that holder field as well.
    view = Utils.findRequiredView(source, R.id.iv_zweixiaozhao, "field 'ivZweixiaozhao' and method 'onClick'");
    target.ivZweixiaozhao = Utils.castView(view, R.id.iv_zweixiaozhao, "field 'ivZweixiaozhao'", ImageView.class);
    ivZweixiaozhaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same pattern as ivZweixiaozhao. The activity field is ImageView-typed and the holder is
    // untyped, and both refer to the same view.
    view = Utils.findRequiredView(source, R.id.iv_zhengmianzhao, "field 'ivZhengmianzhao' and method 'onClick'");
    target.ivZhengmianzhao = Utils.castView(view, R.id.iv_zhengmianzhao, "field 'ivZhengmianzhao'", ImageView.class);
    ivZhengmianzhaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cemianzhao, "field 'ivCemianzhao' and method 'onClick'");
    target.ivCemianzhao = Utils.castView(view, R.id.iv_cemianzhao, "field 'ivCemianzhao'", ImageView.class);
    ivCemianzhaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shanghezhao, "field 'ivShanghezhao' and method 'onClick'");
    target.ivShanghezhao = Utils.castView(view, R.id.iv_shanghezhao, "field 'ivShanghezhao'", ImageView.class);
    ivShanghezhaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_xiahezhao, "field 'ivXiahezhao' and method 'onClick'");
    target.ivXiahezhao = Utils.castView(view, R.id.iv_xiahezhao, "field 'ivXiahezhao'", ImageView.class);
    ivXiahezhaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zuocezhao, "field 'ivZuocezhao' and method 'onClick'");
    target.ivZuocezhao = Utils.castView(view, R.id.iv_zuocezhao, "field 'ivZuocezhao'", ImageView.class);
    ivZuocezhaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_youcezhao, "field 'ivYoucezhao' and method 'onClick'");
    target.ivYoucezhao = Utils.castView(view, R.id.iv_youcezhao, "field 'ivYoucezhao'", ImageView.class);
    ivYoucezhaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A separate id and field from ivZhengmianzhao, even though the names overlap. Each is looked
    // up on its own.
    view = Utils.findRequiredView(source, R.id.iv_zhengmianweixiaozhao, "field 'ivZhengmianweixiaozhao' and method 'onClick'");
    target.ivZhengmianweixiaozhao = Utils.castView(view, R.id.iv_zhengmianweixiaozhao, "field 'ivZhengmianweixiaozhao'", ImageView.class);
    ivZhengmianweixiaozhaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fugai, "field 'ivFugai' and method 'onClick'");
    target.ivFugai = Utils.castView(view, R.id.iv_fugai, "field 'ivFugai'", ImageView.class);
    ivFugaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ganhuhoutuiyaohe, "field 'ivGanhuhoutuiyaohe' and method 'onClick'");
    target.ivGanhuhoutuiyaohe = Utils.castView(view, R.id.iv_ganhuhoutuiyaohe, "field 'ivGanhuhoutuiyaohe'", ImageView.class);
    ivGanhuhoutuiyaoheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last of the eleven images in this run. Three more clickable images follow after the two
    // container lookups below.
    view = Utils.findRequiredView(source, R.id.iv_qianshenxiahezhao, "field 'ivQianshenxiahezhao' and method 'onClick'");
    target.ivQianshenxiahezhao = Utils.castView(view, R.id.iv_qianshenxiahezhao, "field 'ivQianshenxiahezhao'", ImageView.class);
    ivQianshenxiahezhaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two container lookups sit between two runs of clickable images. Their position only
    // affects which missing id is reported first, not the result of binding.
    target.layoutOther = Utils.findRequiredViewAsType(source, R.id.layout_other, "field 'layoutOther'", ConstraintLayout.class);
    target.layoutZhaopian = Utils.findRequiredViewAsType(source, R.id.layout_zhaopian, "field 'layoutZhaopian'", ConstraintLayout.class);
    // Three more clickable images start here, which makes fourteen ImageViews that share the
    // onClick handler.
    view = Utils.findRequiredView(source, R.id.iv_quanjing, "field 'ivQuanjing' and method 'onClick'");
    target.ivQuanjing = Utils.castView(view, R.id.iv_quanjing, "field 'ivQuanjing'", ImageView.class);
    ivQuanjingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cewei, "field 'ivCewei' and method 'onClick'");
    target.ivCewei = Utils.castView(view, R.id.iv_cewei, "field 'ivCewei'", ImageView.class);
    ivCeweiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The description and the activity field use the name iv_x_other, while the holder field is
    // ivXOtherView. unbind() clears each under its own name.
    view = Utils.findRequiredView(source, R.id.iv_x_other, "field 'iv_x_other' and method 'onClick'");
    target.iv_x_other = Utils.castView(view, R.id.iv_x_other, "field 'iv_x_other'", ImageView.class);
    ivXOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The text view beside iv_x_other. It is bound without a listener, so clicks on it do not
    // reach onClick through this class.
    target.tv_x_other = Utils.findRequiredViewAsType(source, R.id.tv_x_other, "field 'tv_x_other'", TextView.class);
    target.layoutX = Utils.findRequiredViewAsType(source, R.id.layout_x, "field 'layoutX'", ConstraintLayout.class);
    target.layout_xphoto = Utils.findRequiredViewAsType(source, R.id.layout_xphoto, "field 'layout_xphoto'", ConstraintLayout.class);
    target.layoutYmks = Utils.findRequiredViewAsType(source, R.id.layout_ymks, "field 'layoutYmks'", ConstraintLayout.class);
    // tv_ct_no, tv_ct_yes and tv_ct_bendi are three independent lookups. The class sets no
    // relation between them.
    target.tv_ct_no = Utils.findRequiredViewAsType(source, R.id.tv_ct_no, "field 'tv_ct_no'", TextView.class);
    target.tv_ct_yes = Utils.findRequiredViewAsType(source, R.id.tv_ct_yes, "field 'tv_ct_yes'", TextView.class);
    target.tv_ct_bendi = Utils.findRequiredViewAsType(source, R.id.tv_ct_bendi, "field 'tv_ct_bendi'", TextView.class);
    target.tv_zhenduan = Utils.findRequiredViewAsType(source, R.id.tv_zhenduan, "field 'tv_zhenduan'", TextView.class);
    target.tv_qiwangmubiao = Utils.findRequiredViewAsType(source, R.id.tv_qiwangmubiao, "field 'tv_qiwangmubiao'", TextView.class);
    target.tv_update_time = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'tv_update_time'", TextView.class);
    target.tv_zhenliao_status = Utils.findRequiredViewAsType(source, R.id.tv_zhenliao_status, "field 'tv_zhenliao_status'", TextView.class);
    target.tv_qj = Utils.findRequiredViewAsType(source, R.id.tv_qj, "field 'tv_qj'", TextView.class);
    target.tv_ce = Utils.findRequiredViewAsType(source, R.id.tv_ce, "field 'tv_ce'", TextView.class);
    target.layout_kousao = Utils.findRequiredViewAsType(source, R.id.layout_kousao, "field 'layout_kousao'", ConstraintLayout.class);
    // Bound as a TextView even though its id lacks the tv_ prefix used elsewhere. Only the R.id
    // constant decides which view is found.
    target.kousao_shangchuanfangshi = Utils.findRequiredViewAsType(source, R.id.kousao_shangchuanfangshi, "field 'kousao_shangchuanfangshi'", TextView.class);
    target.layout_yamo = Utils.findRequiredViewAsType(source, R.id.layout_yamo, "field 'layout_yamo'", ConstraintLayout.class);
    // lauout_second is looked up before lauout_first. The two are independent, so the order only
    // matters for error reporting.
    target.lauout_second = Utils.findRequiredViewAsType(source, R.id.lauout_second, "field 'lauout_second'", ConstraintLayout.class);
    target.lauout_first = Utils.findRequiredViewAsType(source, R.id.lauout_first, "field 'lauout_first'", ConstraintLayout.class);
    target.tv_peidai_duration = Utils.findRequiredViewAsType(source, R.id.tv_peidai_duration, "field 'tv_peidai_duration'", TextView.class);
    target.tv_tv_huanzheyicongxing_cha = Utils.findRequiredViewAsType(source, R.id.tv_tv_huanzheyicongxing_cha, "field 'tv_tv_huanzheyicongxing_cha'", TextView.class);
    // Here the id drops the tv_tv prefix that the field keeps, while the line before uses tv_tv in
    // both. Only the id passed decides which view lands in the field.
    target.tv_tv_huanzheyicongxing_yiban = Utils.findRequiredViewAsType(source, R.id.tv_huanzheyicongxing_yiban, "field 'tv_tv_huanzheyicongxing_yiban'", TextView.class);
    target.tv_tv_huanzheyicongxing_hao = Utils.findRequiredViewAsType(source, R.id.tv_huanzheyicongxing_hao, "field 'tv_tv_huanzheyicongxing_hao'", TextView.class);
    target.tv_jigongnnegxunlian = Utils.findRequiredViewAsType(source, R.id.tv_jigongnnegxunlian, "field 'tv_jigongnnegxunlian'", TextView.class);
    target.tv_duduzui = Utils.findRequiredViewAsType(source, R.id.tv_duduzui, "field 'tv_duduzui'", TextView.class);
    target.tv_xiaoyanhe = Utils.findRequiredViewAsType(source, R.id.tv_xiaoyanhe, "field 'tv_xiaoyanhe'", TextView.class);
    target.tv_peihe_wu = Utils.findRequiredViewAsType(source, R.id.tv_peihe_wu, "field 'tv_peihe_wu'", TextView.class);
    target.tv_peihe_qita = Utils.findRequiredViewAsType(source, R.id.tv_peihe_qita, "field 'tv_peihe_qita'", TextView.class);
    target.tv_peihe_qita_content = Utils.findRequiredViewAsType(source, R.id.tv_peihe_qita_content, "field 'tv_peihe_qita_content'", TextView.class);
    target.tv_fz_mudi_changgui = Utils.findRequiredViewAsType(source, R.id.tv_fz_mudi_changgui, "field 'tv_fz_mudi_changgui'", TextView.class);
    target.tv_fz_mudi_pinggu = Utils.findRequiredViewAsType(source, R.id.tv_fz_mudi_pinggu, "field 'tv_fz_mudi_pinggu'", TextView.class);
    target.tv_kouqiang_yes = Utils.findRequiredViewAsType(source, R.id.tv_kouqiang_yes, "field 'tv_kouqiang_yes'", TextView.class);
    target.tv_kouqiang_no = Utils.findRequiredViewAsType(source, R.id.tv_kouqiang_no, "field 'tv_kouqiang_no'", TextView.class);
    // Container for the _kouqiang-suffixed views bound on the following lines, separate from
    // layoutKouqiang above.
    target.layout_kouqiang_no = Utils.findRequiredViewAsType(source, R.id.layout_kouqiang_no, "field 'layout_kouqiang_no'", ConstraintLayout.class);
    target.tv_yichangtunyan_kouqiang = Utils.findRequiredViewAsType(source, R.id.tv_yichangtunyan_kouqiang, "field 'tv_yichangtunyan_kouqiang'", TextView.class);
    target.tv_tushe_kouqiang = Utils.findRequiredViewAsType(source, R.id.tv_tushe_kouqiang, "field 'tv_tushe_kouqiang'", TextView.class);
    target.tv_shunchun_kouqiang = Utils.findRequiredViewAsType(source, R.id.tv_shunchun_kouqiang, "field 'tv_shunchun_kouqiang'", TextView.class);
    target.tv_shunzhi_kouqiang = Utils.findRequiredViewAsType(source, R.id.tv_shunzhi_kouqiang, "field 'tv_shunzhi_kouqiang'", TextView.class);
    target.tv_kouhuxi_kouqiang = Utils.findRequiredViewAsType(source, R.id.tv_kouhuxi_kouqiang, "field 'tv_kouhuxi_kouqiang'", TextView.class);
    target.tv_qita_kouqiang2 = Utils.findRequiredViewAsType(source, R.id.tv_qita_kouqiang2, "field 'tv_qita_kouqiang2'", TextView.class);
    target.tv_kouqiang_qita_content = Utils.findRequiredViewAsType(source, R.id.tv_kouqiang_qita_content, "field 'tv_kouqiang_qita_content'", TextView.class);
    target.tv_niexiahe_zhengchang = Utils.findRequiredViewAsType(source, R.id.tv_niexiahe_zhengchang, "field 'tv_niexiahe_zhengchang'", TextView.class);
    target.tv_niexiahe_tanxiang = Utils.findRequiredViewAsType(source, R.id.tv_niexiahe_tanxiang, "field 'tv_niexiahe_tanxiang'", TextView.class);
    target.tv_niexiahe_tengtong = Utils.findRequiredViewAsType(source, R.id.tv_niexiahe_tengtong, "field 'tv_niexiahe_tengtong'", TextView.class);
    target.tv_niexiahe_zhangkoushouxian = Utils.findRequiredViewAsType(source, R.id.tv_niexiahe_zhangkoushouxian, "field 'tv_niexiahe_zhangkoushouxian'", TextView.class);
    target.tv_niexiahe_zhangkoupianxie = Utils.findRequiredViewAsType(source, R.id.tv_niexiahe_zhangkoupianxie, "field 'tv_niexiahe_zhangkoupianxie'", TextView.class);
    target.tv_niexiahe_qita2 = Utils.findRequiredViewAsType(source, R.id.tv_niexiahe_qita2, "field 'tv_niexiahe_qita2'", TextView.class);
    target.tv_niexiahe_qita_content = Utils.findRequiredViewAsType(source, R.id.tv_niexiahe_qita_content, "field 'tv_niexiahe_qita_content'", TextView.class);
    target.tv_jiaozhiqipeidaishuoming_yes = Utils.findRequiredViewAsType(source, R.id.tv_jiaozhiqipeidaishuoming_yes, "field 'tv_jiaozhiqipeidaishuoming_yes'", TextView.class);
    target.tv_jiaozhiqipeidaishuoming_no = Utils.findRequiredViewAsType(source, R.id.tv_jiaozhiqipeidaishuoming_no, "field 'tv_jiaozhiqipeidaishuoming_no'", TextView.class);
    target.tv_qitasguoming = Utils.findRequiredViewAsType(source, R.id.tv_qitasguoming, "field 'tv_qitasguoming'", TextView.class);
    // Container lookup placed after its contents. Binding order has no effect on the view tree,
    // only on which failure is reported first.
    target.layout_zd = Utils.findRequiredViewAsType(source, R.id.layout_zd, "field 'layout_zd'", ConstraintLayout.class);
    target.tv_nocommit = Utils.findRequiredViewAsType(source, R.id.tv_nocommit, "field 'tv_nocommit'", TextView.class);
    target.layout_fangan = Utils.findRequiredViewAsType(source, R.id.layout_fangan, "field 'layout_fangan'", ConstraintLayout.class);
    // Cast to Button, which is stricter than btn_file's TextView. A plain TextView under this id
    // would fail the cast at bind time.
    view = Utils.findRequiredView(source, R.id.btn_fangan, "field 'btn_fangan' and method 'onClick'");
    target.btn_fangan = Utils.castView(view, R.id.btn_fangan, "field 'btn_fangan'", Button.class);
    btnFanganView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The stl views come as four pairs of a label and a download text. Only the first pair also
    // gets a ProgressBar and a progress text, bound just after the pairs.
    target.tv_stl4 = Utils.findRequiredViewAsType(source, R.id.tv_stl4, "field 'tv_stl4'", TextView.class);
    target.tv_download_stl4 = Utils.findRequiredViewAsType(source, R.id.tv_download_stl4, "field 'tv_download_stl4'", TextView.class);
    target.tv_stl3 = Utils.findRequiredViewAsType(source, R.id.tv_stl3, "field 'tv_stl3'", TextView.class);
    target.tv_download_stl3 = Utils.findRequiredViewAsType(source, R.id.tv_download_stl3, "field 'tv_download_stl3'", TextView.class);
    target.tv_stl2 = Utils.findRequiredViewAsType(source, R.id.tv_stl2, "field 'tv_stl2'", TextView.class);
    target.tv_download_stl2 = Utils.findRequiredViewAsType(source, R.id.tv_download_stl2, "field 'tv_download_stl2'", TextView.class);
    target.tv_stl1 = Utils.findRequiredViewAsType(source, R.id.tv_stl1, "field 'tv_stl1'", TextView.class);
    target.tv_download_stl1 = Utils.findRequiredViewAsType(source, R.id.tv_download_stl1, "field 'tv_download_stl1'", TextView.class);
    // The only ProgressBar bound by this class. Its id ties it to the first pair alone.
    target.progress_stl1 = Utils.findRequiredViewAsType(source, R.id.progress_stl1, "field 'progress_stl1'", ProgressBar.class);
    target.tv_progress_stl1 = Utils.findRequiredViewAsType(source, R.id.tv_progress_stl1, "field 'tv_progress_stl1'", TextView.class);
    target.layout_stl = Utils.findRequiredViewAsType(source, R.id.layout_stl, "field 'layout_stl'", ConstraintLayout.class);
    target.tv_qtsm = Utils.findRequiredViewAsType(source, R.id.tv_qtsm, "field 'tv_qtsm'", TextView.class);
    // The last two clickable views are RelativeLayout containers rather than images, so the
    // container itself is the view passed to onClick.
    view = Utils.findRequiredView(source, R.id.rl_tunyan, "field 'rl_tunyan' and method 'onClick'");
    target.rl_tunyan = Utils.castView(view, R.id.rl_tunyan, "field 'rl_tunyan'", RelativeLayout.class);
    rl_tunyanView = view;
    // Same listener pattern as the other clickable views. Its holder, rl_tunyanView, is detached
    // in unbind().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_huxi, "field 'rl_huxi' and method 'onClick'");
    target.rl_huxi = Utils.castView(view, R.id.rl_huxi, "field 'rl_huxi'", RelativeLayout.class);
    rl_huxiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The images inside the tunyan and huxi areas are bound here without listeners of their own.
    target.iv_tunyan_shipin = Utils.findRequiredViewAsType(source, R.id.iv_tunyan_shipin, "field 'iv_tunyan_shipin'", ImageView.class);
    target.iv_play_tunyan = Utils.findRequiredViewAsType(source, R.id.iv_play_tunyan, "field 'iv_play_tunyan'", ImageView.class);
    target.iv_huxi_shipin = Utils.findRequiredViewAsType(source, R.id.iv_huxi_shipin, "field 'iv_huxi_shipin'", ImageView.class);
    target.iv_play_huxi = Utils.findRequiredViewAsType(source, R.id.iv_play_huxi, "field 'iv_play_huxi'", ImageView.class);
    // Container for the two video areas above. It is bound as a ConstraintLayout like the other
    // layout_ containers.
    target.layout_video = Utils.findRequiredViewAsType(source, R.id.layout_video, "field 'layout_video'", ConstraintLayout.class);
    target.yamo_name = Utils.findRequiredViewAsType(source, R.id.yamo_name, "field 'yamo_name'", TextView.class);
    target.yamo_tel = Utils.findRequiredViewAsType(source, R.id.yamo_tel, "field 'yamo_tel'", TextView.class);
    target.yamo_address = Utils.findRequiredViewAsType(source, R.id.yamo_address, "field 'yamo_address'", TextView.class);
    target.yamo_type = Utils.findRequiredViewAsType(source, R.id.yamo_type, "field 'yamo_type'", TextView.class);
    target.layout_address = Utils.findRequiredViewAsType(source, R.id.layout_address, "field 'layout_address'", ConstraintLayout.class);
    // The RecyclerView is only found and stored. No adapter or layout manager is set here, so
    // those are left to the activity.
    target.listview_title = Utils.findRequiredViewAsType(source, R.id.listview_title, "field 'listview_title'", RecyclerView.class);
    // Last lookup. If every id above resolved, all 19 holder fields are non-null when the
    // constructor returns, and unbind() relies on that when it calls setOnClickListener on each
    // one.
    target.tv_fangan = Utils.findRequiredViewAsType(source, R.id.tv_fangan, "field 'tv_fangan'", TextView.class);
  }

  /**
   * Meant to run once per instance. The first call clears everything, and a second call finds a
   * null target and throws.
   */
  @Override
  public void unbind() {
    // Copied to a local so the activity fields can still be cleared after this.target is set to
    // null on the next lines.
    CaseDetailActivity target = this.target;
    // A repeated unbind() stops here with IllegalStateException before touching anything. The
    // holder fields below are already null by then and would otherwise fail with
    // NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null before any clearing starts, so an exception later in this method still leaves
    // the instance marked as unbound.
    this.target = null;

    // Nulls each activity field the constructor assigned, in the same order, so the activity drops
    // its references to the old view tree. A field added to the constructor needs a matching line
    // here.
    target.viewStatus = null;
    target.rlBack = null;
    target.btnFile = null;
    target.tvCaseid = null;
    target.ivTouxiang = null;
    target.cardview = null;
    target.tvName = null;
    target.tvTel = null;
    target.tv_t = null;
    target.tv_beizhu = null;
    target.tvSex = null;
    target.tvAge = null;
    target.tvCsrq = null;
    target.tv_status = null;
    target.tv_s = null;
    target.tvDate = null;
    target.tvParentname = null;
    target.tv_jzxm = null;
    target.tv_relationship = null;
    target.layoutInfo = null;
    target.tvLinchuang = null;
    target.tvHuanzhezhusu = null;
    target.tvYalieyongji = null;
    target.tvYaliejianxi = null;
    target.tvQiantu = null;
    target.tvKaihe = null;
    target.tvQuanyafanhe = null;
    target.tvHouyafanhe = null;
    target.tvShenfugai = null;
    target.tvShenfuhe = null;
    target.tvQita = null;
    target.tv_tezheng_qita = null;
    target.layoutTezheng = null;
    target.tvQieduiqie = null;
    target.tvNoQieduiqie = null;
    target.layoutQdq = null;
    target.layoutQdq2 = null;
    target.tvZaoqijiaozhengshiWu = null;
    target.tvZaoqijiaozhengshiYou = null;
    target.tvQsbs = null;
    target.tvQuanshenbingshiWu = null;
    target.tvQuanshenbingshiYou = null;
    target.tvGuominshi = null;
    target.tvGuominshiYou = null;
    target.tvYachiwaishangshi = null;
    target.tvYachiwaishangshiYou = null;
    target.tvYichuanshi = null;
    target.tvYichuanshiYou = null;
    target.tvZhengchang = null;
    target.tvTanxiang = null;
    target.tvTengtong = null;
    target.tvZhangkoushouxian = null;
    target.tvZhangkouqingxie = null;
    target.tvQitaNiexiahe = null;
    target.tv_niexiahe_qita = null;
    target.layoutNiexiahe = null;
    target.tvKouqiang = null;
    target.tvKouqiangYou = null;
    target.tvYichangtunyan = null;
    target.tvTushe = null;
    target.tvShunchun = null;
    target.tvShunzhi = null;
    target.tvShunjia = null;
    target.tvKouhuxi = null;
    target.tvQitaKouqiang = null;
    target.tvQitaInputKouqiang = null;
    target.layoutKouqiang = null;
    target.tvFumuyiyuan = null;
    target.tvZishenyiyuan = null;
    target.tvQtsmChuzhen = null;
    target.tvQitashuoming = null;
    target.tv_doctor_name = null;
    target.tv_clinic_name = null;
    target.layoutLinchuang = null;
    // The typed fields of the clickable images are cleared here, but their listeners stay attached
    // until the holder-field pass further down.
    target.ivZweixiaozhao = null;
    target.ivZhengmianzhao = null;
    target.ivCemianzhao = null;
    target.ivShanghezhao = null;
    target.ivXiahezhao = null;
    target.ivZuocezhao = null;
    target.ivYoucezhao = null;
    target.ivZhengmianweixiaozhao = null;
    target.ivFugai = null;
    target.ivGanhuhoutuiyaohe = null;
    target.ivQianshenxiahezhao = null;
    target.layoutOther = null;
    target.layoutZhaopian = null;
    target.ivQuanjing = null;
    target.ivCewei = null;
    target.iv_x_other = null;
    target.tv_x_other = null;
    target.layoutX = null;
    target.layout_xphoto = null;
    target.layoutYmks = null;
    target.tv_ct_no = null;
    target.tv_ct_yes = null;
    target.tv_ct_bendi = null;
    target.tv_zhenduan = null;
    target.tv_qiwangmubiao = null;
    target.tv_update_time = null;
    target.tv_zhenliao_status = null;
    target.tv_qj = null;
    target.tv_ce = null;
    target.layout_kousao = null;
    target.kousao_shangchuanfangshi = null;
    target.layout_yamo = null;
    target.lauout_second = null;
    target.lauout_first = null;
    target.tv_peidai_duration = null;
    target.tv_tv_huanzheyicongxing_cha = null;
    target.tv_tv_huanzheyicongxing_yiban = null;
    target.tv_tv_huanzheyicongxing_hao = null;
    target.tv_jigongnnegxunlian = null;
    target.tv_duduzui = null;
    target.tv_xiaoyanhe = null;
    target.tv_peihe_wu = null;
    target.tv_peihe_qita = null;
    target.tv_peihe_qita_content = null;
    target.tv_fz_mudi_changgui = null;
    target.tv_fz_mudi_pinggu = null;
    target.tv_kouqiang_yes = null;
    target.tv_kouqiang_no = null;
    target.layout_kouqiang_no = null;
    target.tv_yichangtunyan_kouqiang = null;
    target.tv_tushe_kouqiang = null;
    target.tv_shunchun_kouqiang = null;
    target.tv_shunzhi_kouqiang = null;
    target.tv_kouhuxi_kouqiang = null;
    target.tv_qita_kouqiang2 = null;
    target.tv_kouqiang_qita_content = null;
    target.tv_niexiahe_zhengchang = null;
    target.tv_niexiahe_tanxiang = null;
    target.tv_niexiahe_tengtong = null;
    target.tv_niexiahe_zhangkoushouxian = null;
    target.tv_niexiahe_zhangkoupianxie = null;
    target.tv_niexiahe_qita2 = null;
    target.tv_niexiahe_qita_content = null;
    target.tv_jiaozhiqipeidaishuoming_yes = null;
    target.tv_jiaozhiqipeidaishuoming_no = null;
    target.tv_qitasguoming = null;
    target.layout_zd = null;
    target.tv_nocommit = null;
    target.layout_fangan = null;
    // Clears the Button field only. Its listener is removed later through btnFanganView.
    target.btn_fangan = null;
    target.tv_title = null;
    target.tv_stl4 = null;
    target.tv_download_stl4 = null;
    target.tv_stl3 = null;
    target.tv_download_stl3 = null;
    target.tv_stl2 = null;
    target.tv_download_stl2 = null;
    target.tv_stl1 = null;
    target.tv_download_stl1 = null;
    target.progress_stl1 = null;
    target.tv_progress_stl1 = null;
    target.layout_stl = null;
    target.tv_qtsm = null;
    target.rl_tunyan = null;
    target.rl_huxi = null;
    target.iv_tunyan_shipin = null;
    target.iv_play_tunyan = null;
    target.iv_huxi_shipin = null;
    target.iv_play_huxi = null;
    target.layout_video = null;
    target.yamo_name = null;
    target.yamo_tel = null;
    target.yamo_address = null;
    target.yamo_type = null;
    target.layout_address = null;
    target.listview_title = null;
    // The last activity field. From here on the method works only on this object's own holder
    // fields.
    target.tv_fangan = null;

    // Listeners are removed through the holder fields because the activity's fields are already
    // null. Removing a listener releases the anonymous class that captured target.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    // Each pair detaches the listener and then nulls the holder, so after unbind() this object
    // holds no views. With 19 clickable views there are 19 such pairs.
    btnFileView.setOnClickListener(null);
    btnFileView = null;
    ivZweixiaozhaoView.setOnClickListener(null);
    ivZweixiaozhaoView = null;
    ivZhengmianzhaoView.setOnClickListener(null);
    ivZhengmianzhaoView = null;
    ivCemianzhaoView.setOnClickListener(null);
    ivCemianzhaoView = null;
    ivShanghezhaoView.setOnClickListener(null);
    ivShanghezhaoView = null;
    ivXiahezhaoView.setOnClickListener(null);
    ivXiahezhaoView = null;
    ivZuocezhaoView.setOnClickListener(null);
    ivZuocezhaoView = null;
    ivYoucezhaoView.setOnClickListener(null);
    ivYoucezhaoView = null;
    ivZhengmianweixiaozhaoView.setOnClickListener(null);
    ivZhengmianweixiaozhaoView = null;
    ivFugaiView.setOnClickListener(null);
    ivFugaiView = null;
    ivGanhuhoutuiyaoheView.setOnClickListener(null);
    ivGanhuhoutuiyaoheView = null;
    ivQianshenxiahezhaoView.setOnClickListener(null);
    ivQianshenxiahezhaoView = null;
    ivQuanjingView.setOnClickListener(null);
    ivQuanjingView = null;
    ivCeweiView.setOnClickListener(null);
    ivCeweiView = null;
    // ivXOtherView is the holder for the activity's iv_x_other, cleared under the holder's own
    // name.
    ivXOtherView.setOnClickListener(null);
    ivXOtherView = null;
    // Detaches the listener from the Button bound as btn_fangan.
    btnFanganView.setOnClickListener(null);
    btnFanganView = null;
    rl_tunyanView.setOnClickListener(null);
    rl_tunyanView = null;
    // Last pair. After it every field of this object is null and the instance cannot be bound
    // again, since a later unbind() throws at the null-target check.
    rl_huxiView.setOnClickListener(null);
    rl_huxiView = null;
  }
}
