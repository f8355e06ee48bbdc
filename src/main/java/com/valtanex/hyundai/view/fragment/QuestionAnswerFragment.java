/*
 * Shows a fixed list of frequently asked questions as rows that each open and close on tap, and
 * offers a logout link. The question list is filled once per fragment instance. initData then
 * turns each entry into an inflated row view inside the container. Each entry's expanded flag
 * lives on its model, so the row styling can be rebuilt from it whenever the view is recreated.
 * Logout asks for confirmation, shows a waiting dialog and sends a request with the stored JWT. On
 * success it clears the stored tokens and service values and posts a LogoutEvent; on error it
 * shows the server's description.
 */
package com.valtanex.hyundai.view.fragment;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.valtanex.hyundai.R;
import com.valtanex.hyundai.databinding.FragmentQuestionAnswerBinding;
import com.valtanex.hyundai.databinding.ItemQuestionAnswerBinding;
import com.valtanex.hyundai.event.LogoutEvent;
import com.valtanex.hyundai.helper.PrefHelper;
import com.valtanex.hyundai.model.BaseDataModel;
import com.valtanex.hyundai.model.QuestionAnswerModel;
import com.valtanex.hyundai.network.WebController;
import com.valtanex.hyundai.view.widget.WidgetUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class QuestionAnswerFragment extends Fragment {

    /**
     * Bundle keys under which newInstance stores its two strings, so onCreate can read them back
     * after the fragment is recreated.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private FragmentQuestionAnswerBinding binding;

    private String mParam1;
    private String mParam2;

    /**
     * Created with the fragment object rather than the view, so it outlives onDestroyView. Each
     * model's expanded flag therefore persists across view rebuilds for as long as this instance
     * lives.
     */
    private List<QuestionAnswerModel> questionAnswerModelList = new ArrayList<>();

    public QuestionAnswerFragment() {
        // Required empty public constructor
    }

    public static QuestionAnswerFragment newInstance(String param1, String param2) {
        QuestionAnswerFragment fragment = new QuestionAnswerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = FragmentQuestionAnswerBinding.inflate(inflater,container,false);
        // Rows appear in the order they are added here. Answers are parsed as HTML, so they may
        // hold anchor tags. The list is kept with the fragment, so a new view reuses it.
        if (questionAnswerModelList.isEmpty()) {
            questionAnswerModelList.add(new QuestionAnswerModel("Q : 為何要用手機號碼註冊?", "A : 為提供更完善、更多元、便利的數位服務體驗，我們已於2022.6.1.起，將原本以車牌號碼及身分證號登入的方式，改以手機號碼做為會員帳號，並確保用戶權益，未來透過此單一會員帳號(手機號碼)登入及可使用各項服務。"));
            questionAnswerModelList.add(new QuestionAnswerModel("Q : HYUNDAI好行APP會員和官網會員是相同的嗎?", "A : 不論在Hyundai好行APP或官網註冊單一帳號(手機號碼)即可以同一組帳號，登入不同平台。"));
            // Html.fromHtml treats the plain newline here as ordinary whitespace, so both numbered
            // points render on one line unless a br tag is used.
            questionAnswerModelList.add(new QuestionAnswerModel("Q : 我可以同時綁定兩台車(車主不同人)嗎?", "A : 1. 一會員可綁定多台車輛，且可以是不同車主之車輛，只要於車輛驗證時，輸入車牌及正確身分證(該車領照人)的資料即可。\n2. 請於「會員資料」中的「綁定車輛管理」進行車輛的綁定或是解除。"));
            questionAnswerModelList.add(new QuestionAnswerModel("Q : 可同時多個帳號綁定同一台車嗎?", "A : 為確保車主權益，同一時間每台車僅能被一個會員帳號進行綁定。"));
            questionAnswerModelList.add(new QuestionAnswerModel("Q : 如何取消車輛綁定?", "A : 可於會員資料專區取消車輛綁定。"));
            questionAnswerModelList.add(new QuestionAnswerModel("Q : 綁定時顯示該車已被其他帳號綁定?", "A : 如出現此訊息表示該車輛已有其他人綁定，如親友、原車主(二手車)、公司同仁(公務車)，需請其取消綁定後，您方可重新進行綁定，如有車籍資料變更，煩請攜帶行照回Hyundai全台服務廠，或透過系統上傳相關車籍資料，待審查通過變更車主資料後即可進行綁定。"));
            questionAnswerModelList.add(new QuestionAnswerModel("Q : 我的車子剛過戶，為何車主APP無法認證(綁定)?", "A : 請帶行照至全台Hyundai服務廠更改領照人資料，或下載車主APP「Hyundai好行」，會員中心 -> 綁定車輛 -> 車主資料更新，依系統引導上傳相關證件後，我們將於五個工作天內更新您的資料。"));
            // The only entry with an anchor tag; the LinkMovementMethod set in initData is what
            // makes it tappable.
            questionAnswerModelList.add(new QuestionAnswerModel("Q : 紅利積點(Hyundai Point)的使用規則與相關規定為何?", "A : 範例實業2022年隆重推出HYUNDAI POINTS紅利積點，進廠消費即可依活動辦法累積「紅利點數」，持有點數可折抵各項指定商品，相關使用規定請參考Hyundai Taiwan官網說明: <a href=\"https://www.dealer-news.example/news-in-300.html\">https://www.dealer-news.example/news-in-300.html。</a>"));
            questionAnswerModelList.add(new QuestionAnswerModel("Q : 紅利積點歸戶方式，可否合併使用?", "A : 紅利積點依[車輛]為單位進行歸戶，屬於有價物品，故如需合併使用請洽Hyundai全台服務廠辦理。"));
            questionAnswerModelList.add(new QuestionAnswerModel("Q : 更換手機號碼時應如何修改資料?", "A : 會員帳號是以手機號碼做為ID，如有變更手機號碼，請於原手機號碼下先解除原綁定之車號，再以新手機號碼進行註冊後重新進行車輛綁定即可。"));
            questionAnswerModelList.add(new QuestionAnswerModel("Q : 購買(更換)新手機時，是否需要重新綁訂車號?", "A : 不用，相關資料均綁定於會員帳號進行綁訂，即便更換手機，仍可使用原會員帳號(手機號碼)進行登入即可。"));
            questionAnswerModelList.add(new QuestionAnswerModel("Q : 為何有時會被自動登出APP?", "A : 基於安全性考量，若APP曾經更新過版次，則必須再次登入驗證身份。"));
            questionAnswerModelList.add(new QuestionAnswerModel("Q : 為何續保到期日期無資料顯示?", "A : 您如果透過 Hyundai業代投保，APP 中的保險到期日才會正確；若您自行在外投保，系統將無法掌握保險資料。"));
        }
        // Must run after binding is assigned, since initData reads binding.rlQuestionAnswer.
        initData();
        // setFlags replaces the whole flag set, so anti-aliasing is switched off here; the next
        // line turns it back on.
        binding.tvLogout.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.tvLogout.getPaint().setAntiAlias(true);
        binding.tvLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shown through the child fragment manager; only the positive button starts the
                // logout request.
                WidgetUtils.showCommonMessageDialog(getChildFragmentManager(), "是否確定要登出？", "取消", "確認", new CommonMessageDialogFragment.OnDialogListener() {
                    @Override
                    public void onPositiveClick() {
                        // Shown before the request starts, so each callback below hides it as its
                        // first step.
                        WidgetUtils.showWaitingDialog(getChildFragmentManager(), null);
                        WebController.getDataService(WebController.getService(getContext()).logout(PrefHelper.getjwtToken(getContext())), new WebController.HyundaiResponse<BaseDataModel>() {
                            @Override
                            public void onResponse(BaseDataModel response) {
                                WidgetUtils.hideWaitingDialog(getChildFragmentManager());
                                // Local credentials are cleared only after the server accepts the
                                // logout; on error they are kept and the user stays signed in.
                                PrefHelper.setRefreshToken(getContext(), "");
                                PrefHelper.setjwtToken(getContext(), "");
                                PrefHelper.setICareService(getContext(), "");
                                // requireContext throws if the fragment is no longer attached when
                                // the response arrives, whereas the getContext calls above would
                                // return null.
                                PrefHelper.setUsingCarInfoService(requireContext(), "");
                                // Posted to the default EventBus, so any subscriber registered for
                                // LogoutEvent reacts to the completed logout.
                                EventBus.getDefault().post(new LogoutEvent());
                            }

                            @Override
                            public void onError(int code, String description) {
                                WidgetUtils.hideWaitingDialog(getChildFragmentManager());
                                // The server-supplied description is shown unchanged for
                                // Toast.LENGTH_SHORT.
                                Toast.makeText(getContext(), description, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    // Cancelling leaves all state untouched and sends no request.
                    @Override
                    public void onNegativeClick() {

                    }
                });
            }
        });
        return binding.getRoot();
    }

    private void initData(){
        // Clears rows from any earlier pass, so calling initData again rebuilds the list rather
        // than appending a duplicate set.
        binding.rlQuestionAnswer.removeAllViews();
        for (QuestionAnswerModel questionAnswerModel : questionAnswerModelList) {
            // Inflated without a parent, so the item's root layout attributes are dropped and
            // addView gives it the container's default layout params.
            ItemQuestionAnswerBinding itemQuestionAnswerBinding = ItemQuestionAnswerBinding.inflate(LayoutInflater.from(getContext()));
            // Initial styling follows the stored flag, so a row left open before the view was
            // destroyed reopens expanded.
            if(questionAnswerModel.isExpand()){
                itemQuestionAnswerBinding.tvQuestion.setTextColor(getResources().getColor(android.R.color.white));
                itemQuestionAnswerBinding.rlQuestion.setBackgroundColor(getResources().getColor(R.color.light_blue));
                itemQuestionAnswerBinding.ivArrow.setImageResource(R.drawable.ic_white_arrow);
                // Turning the arrow 180 degrees makes it point up while the answer is visible.
                itemQuestionAnswerBinding.ivArrow.setRotation(180);
                itemQuestionAnswerBinding.rlAnswer.setVisibility(View.VISIBLE);
            }else{
                itemQuestionAnswerBinding.tvQuestion.setTextColor(getResources().getColor(android.R.color.black));
                itemQuestionAnswerBinding.rlQuestion.setBackgroundColor(getResources().getColor(android.R.color.white));
                itemQuestionAnswerBinding.ivArrow.setImageResource(R.drawable.ic_arrow_down);
                itemQuestionAnswerBinding.ivArrow.setRotation(0);
                itemQuestionAnswerBinding.rlAnswer.setVisibility(View.GONE);
            }
            itemQuestionAnswerBinding.tvQuestion.setText(questionAnswerModel.getQuestion());
            // The flags overload of Html.fromHtml exists only from API 24 (N); older devices use
            // the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                itemQuestionAnswerBinding.tvAnswer.setText(Html.fromHtml(questionAnswerModel.getAnswer(),Html.FROM_HTML_MODE_COMPACT));
            } else {
                itemQuestionAnswerBinding.tvAnswer.setText(Html.fromHtml(questionAnswerModel.getAnswer()));
            }
            // Without LinkMovementMethod the parsed anchor spans would render but not respond to
            // taps.
            itemQuestionAnswerBinding.tvAnswer.setMovementMethod(LinkMovementMethod.getInstance());
            itemQuestionAnswerBinding.rlQuestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener captures this row's own model and binding, so each row toggles
                    // on its own. Both branches repeat the styling in the block at 128, and the
                    // two must stay in step. For example, a collapsed row tapped once turns light
                    // blue with white text, shows its answer and sets expand to true.
                    if(questionAnswerModel.isExpand()){
                        itemQuestionAnswerBinding.tvQuestion.setTextColor(getResources().getColor(android.R.color.black));
                        itemQuestionAnswerBinding.rlQuestion.setBackgroundColor(getResources().getColor(android.R.color.white));
                        itemQuestionAnswerBinding.rlAnswer.setVisibility(View.GONE);
                        itemQuestionAnswerBinding.ivArrow.setImageResource(R.drawable.ic_arrow_down);
                        itemQuestionAnswerBinding.ivArrow.setRotation(0);
                        questionAnswerModel.setExpand(false);
                    }else{
                        itemQuestionAnswerBinding.tvQuestion.setTextColor(getResources().getColor(android.R.color.white));
                        itemQuestionAnswerBinding.rlQuestion.setBackgroundColor(getResources().getColor(R.color.light_blue));
                        itemQuestionAnswerBinding.rlAnswer.setVisibility(View.VISIBLE);
                        itemQuestionAnswerBinding.ivArrow.setImageResource(R.drawable.ic_white_arrow);
                        itemQuestionAnswerBinding.ivArrow.setRotation(180);
                        questionAnswerModel.setExpand(true);
                    }
                }
            });
            // Rows are appended in list order, so the first question in the list appears at the
            // top.
            binding.rlQuestionAnswer.addView(itemQuestionAnswerBinding.getRoot());
        }
    }
}
