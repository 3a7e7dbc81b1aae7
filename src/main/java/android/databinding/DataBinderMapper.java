/*
 * Resolves Android data-binding layouts to their binding classes and binding-variable ids to their
 * names. getLayoutId turns a root-view tag string such as "layout/activity_chat_0" into an
 * R.layout id, and getDataBinder takes an R.layout id plus a root view and hands both to the
 * matching binding class's static bind method. Both methods use the same R.layout constants, so a
 * tag that getLayoutId resolves can be fed straight to getDataBinder. convertBrIdToString reads a
 * fixed name table held in a nested class. No instance state exists; the only shared data are
 * static constants and that table.
 */
package android.databinding;

import android.view.View;

import com.bravatra.xindui.R;
import com.bravatra.xindui.databinding.ActivityChatBinding;
import com.bravatra.xindui.databinding.ActivityChoiceAreaCodeBinding;
import com.bravatra.xindui.databinding.ActivityChoiceSexBinding;
import com.bravatra.xindui.databinding.ActivityCompleteInformationBinding;
import com.bravatra.xindui.databinding.ActivityCropBinding;
import com.bravatra.xindui.databinding.ActivityEditInformationBinding;
import com.bravatra.xindui.databinding.ActivityFocuesMyBinding;
import com.bravatra.xindui.databinding.ActivityGreetingListBinding;
import com.bravatra.xindui.databinding.ActivityGuideBinding;
import com.bravatra.xindui.databinding.ActivityLabelBinding;
import com.bravatra.xindui.databinding.ActivityLoginBinding;
import com.bravatra.xindui.databinding.ActivityMainBinding;
import com.bravatra.xindui.databinding.ActivityMessageBinding;
import com.bravatra.xindui.databinding.ActivityMobileLoginBinding;
import com.bravatra.xindui.databinding.ActivityMyFocuesBinding;
import com.bravatra.xindui.databinding.ActivityMyPublishBinding;
import com.bravatra.xindui.databinding.ActivityMyPublishDynamicBinding;
import com.bravatra.xindui.databinding.ActivityNotifyListBinding;
import com.bravatra.xindui.databinding.ActivityOtherPeopleBinding;
import com.bravatra.xindui.databinding.ActivityPublishViewPointBinding;
import com.bravatra.xindui.databinding.ActivityQuestionPostInfoBinding;
import com.bravatra.xindui.databinding.ActivityQuestionPostOptionBinding;
import com.bravatra.xindui.databinding.ActivityReplenishUserDetailBinding;
import com.bravatra.xindui.databinding.ActivityReportBinding;
import com.bravatra.xindui.databinding.ActivitySettingBinding;
import com.bravatra.xindui.databinding.ActivityTestBinding;
import com.bravatra.xindui.databinding.ActivityUpDownBinding;
import com.bravatra.xindui.databinding.ActivityUserInfoBinding;
import com.bravatra.xindui.databinding.ActivityVerifCodeBinding;
import com.bravatra.xindui.databinding.ActivityViewPointDetailBinding;
import com.bravatra.xindui.databinding.ActivityX5webviewBinding;
import com.bravatra.xindui.databinding.ActivityXinDuiShiJieDetailBinding;
import com.bravatra.xindui.databinding.ActivityZoneCodeBinding;
import com.bravatra.xindui.databinding.FragmentMainBinding;
import com.bravatra.xindui.databinding.FragmentMessageCenterBinding;
import com.bravatra.xindui.databinding.FragmentMyWorldBinding;
import com.bravatra.xindui.databinding.FragmentPersonalCenterBinding;
import com.bravatra.xindui.databinding.FragmentPersonalCenterOldBinding;
import com.bravatra.xindui.databinding.FragmentReportMsgBinding;
import com.bravatra.xindui.databinding.FragmentReportTypeBinding;
import com.bravatra.xindui.databinding.FragmentXinDuiShiJieBinding;
import com.bravatra.xindui.databinding.FragmentXinyouChatBinding;
import com.bravatra.xindui.databinding.FragmentXinyouDynamicBinding;
import com.bravatra.xindui.databinding.ItemEmojiBinding;
import com.bravatra.xindui.databinding.ItemFoucsMyBinding;
import com.bravatra.xindui.databinding.ItemMyFoucsedBinding;
import com.bravatra.xindui.databinding.ItemMyWorldBinding;
import com.bravatra.xindui.databinding.ItemMyWorldMyPublishBinding;
import com.bravatra.xindui.databinding.ItemMyWorldUpDownBinding;
import com.bravatra.xindui.databinding.ItemOtherPerpleFirstBinding;
import com.bravatra.xindui.databinding.ItemOtherPerpleSecondBinding;
import com.bravatra.xindui.databinding.ItemOtherPerpleThirdBinding;
import com.bravatra.xindui.databinding.ItemReportTypeBinding;
import com.bravatra.xindui.databinding.ItemViewPointDetailFirstBinding;
import com.bravatra.xindui.databinding.ItemViewPointDetailReplyBinding;
import com.bravatra.xindui.databinding.ItemXdsjDetailFirstBinding;
import com.bravatra.xindui.databinding.ItemXdsjDetailSecondBinding;
import com.bravatra.xindui.databinding.ItemXdsjDetailViewPointBinding;
import com.bravatra.xindui.databinding.ItemXinDuiShiJieBinding;
import com.bravatra.xindui.databinding.ItemXinDuiShiJieNoPicBinding;
import com.bravatra.xindui.databinding.ItemXinYouChatMsgBinding;
import com.bravatra.xindui.databinding.ItemXinYouChatNotifyBinding;
import com.bravatra.xindui.databinding.ItemXinYouDynamicBinding;
import com.bravatra.xindui.databinding.ItemZoneCodeBinding;

/**
 * Package-private class, so only code in android.databinding can create it or call its
 * package-private methods; the public constructor and the public getDataBinder still need that
 * package access to the class itself.
 */
class DataBinderMapper {
  /**
   * Package-visible compile-time constant (static final int), so any class in this package that
   * reads it gets the value 16 inlined.
   */
  final static int TARGET_MIN_SDK = 16;

  /**
   * Takes no arguments and sets no fields; every instance behaves identically because all lookups
   * rely on switch statements and static data.
   */
  public DataBinderMapper() {
  }

  /**
   * Picks the binding class by exact layout id and returns whatever its static bind(view,
   * bindingComponent) returns; note the argument order is reversed from this method's parameters.
   * Example: passing R.layout.item_emoji calls ItemEmojiBinding.bind(view, bindingComponent). The
   * view and component are passed through unchecked, so handling of a null or mismatched view is
   * left to the bind method. Any id not listed, including 0, yields null rather than an exception.
   */
  public android.databinding.ViewDataBinding getDataBinder(
      android.databinding.DataBindingComponent bindingComponent, View view, int layoutId) {
    // Java case labels must be compile-time constants, so this switch relies on the R.layout
    // fields being final static ints; if two layouts ever shared an id the switch would not
    // compile.
    switch(layoutId) {
      // Each case pairs one layout with its own binding class; adding a layout means adding both a
      // case here and a tag branch in getLayoutId, or one of the two lookups will miss it.
      case R.layout.activity_chat:
        return ActivityChatBinding.bind(view, bindingComponent);
      case R.layout.activity_choice_area_code:
        return ActivityChoiceAreaCodeBinding.bind(view, bindingComponent);
      case R.layout.activity_choice_sex:
        return ActivityChoiceSexBinding.bind(view, bindingComponent);
      case R.layout.activity_complete_information:
        return ActivityCompleteInformationBinding.bind(view, bindingComponent);
      case R.layout.activity_crop:
        return ActivityCropBinding.bind(view, bindingComponent);
      case R.layout.activity_edit_information:
        return ActivityEditInformationBinding.bind(view, bindingComponent);
      case R.layout.activity_focues_my:
        return ActivityFocuesMyBinding.bind(view, bindingComponent);
      case R.layout.activity_greeting_list:
        return ActivityGreetingListBinding.bind(view, bindingComponent);
      case R.layout.activity_guide:
        return ActivityGuideBinding.bind(view, bindingComponent);
      case R.layout.activity_label:
        return ActivityLabelBinding.bind(view, bindingComponent);
      case R.layout.activity_login:
        return ActivityLoginBinding.bind(view, bindingComponent);
      case R.layout.activity_main:
        return ActivityMainBinding.bind(view, bindingComponent);
      case R.layout.activity_message:
        return ActivityMessageBinding.bind(view, bindingComponent);
      case R.layout.activity_mobile_login:
        return ActivityMobileLoginBinding.bind(view, bindingComponent);
      case R.layout.activity_my_focues:
        return ActivityMyFocuesBinding.bind(view, bindingComponent);
      case R.layout.activity_my_publish:
        return ActivityMyPublishBinding.bind(view, bindingComponent);
      case R.layout.activity_my_publish_dynamic:
        return ActivityMyPublishDynamicBinding.bind(view, bindingComponent);
      case R.layout.activity_notify_list:
        return ActivityNotifyListBinding.bind(view, bindingComponent);
      case R.layout.activity_other_people:
        return ActivityOtherPeopleBinding.bind(view, bindingComponent);
      case R.layout.activity_publish_view_point:
        return ActivityPublishViewPointBinding.bind(view, bindingComponent);
      case R.layout.activity_question_post_info:
        return ActivityQuestionPostInfoBinding.bind(view, bindingComponent);
      case R.layout.activity_question_post_option:
        return ActivityQuestionPostOptionBinding.bind(view, bindingComponent);
      case R.layout.activity_replenish_user_detail:
        return ActivityReplenishUserDetailBinding.bind(view, bindingComponent);
      case R.layout.activity_report:
        return ActivityReportBinding.bind(view, bindingComponent);
      case R.layout.activity_setting:
        return ActivitySettingBinding.bind(view, bindingComponent);
      case R.layout.activity_test:
        return ActivityTestBinding.bind(view, bindingComponent);
      case R.layout.activity_up_down:
        return ActivityUpDownBinding.bind(view, bindingComponent);
      case R.layout.activity_user_info:
        return ActivityUserInfoBinding.bind(view, bindingComponent);
      case R.layout.activity_verif_code:
        return ActivityVerifCodeBinding.bind(view, bindingComponent);
      case R.layout.activity_view_point_detail:
        return ActivityViewPointDetailBinding.bind(view, bindingComponent);
      // Routing is purely by id: the view is not inspected, so handing a view inflated from
      // another layout with this id still goes to this binding's bind.
      case R.layout.activity_x5webview:
        return ActivityX5webviewBinding.bind(view, bindingComponent);
      case R.layout.activity_xin_dui_shi_jie_detail:
        return ActivityXinDuiShiJieDetailBinding.bind(view, bindingComponent);
      case R.layout.activity_zone_code:
        return ActivityZoneCodeBinding.bind(view, bindingComponent);
      // Fragment layouts follow the same pattern as the activity layouts above: one id, one
      // binding class, one static bind call.
      case R.layout.fragment_main:
        return FragmentMainBinding.bind(view, bindingComponent);
      case R.layout.fragment_message_center:
        return FragmentMessageCenterBinding.bind(view, bindingComponent);
      case R.layout.fragment_my_world:
        return FragmentMyWorldBinding.bind(view, bindingComponent);
      case R.layout.fragment_personal_center:
        return FragmentPersonalCenterBinding.bind(view, bindingComponent);
      // This layout is distinct from fragment_personal_center above and has its own binding class,
      // so choosing the wrong id binds the wrong set of fields.
      case R.layout.fragment_personal_center_old:
        return FragmentPersonalCenterOldBinding.bind(view, bindingComponent);
      case R.layout.fragment_report_msg:
        return FragmentReportMsgBinding.bind(view, bindingComponent);
      case R.layout.fragment_report_type:
        return FragmentReportTypeBinding.bind(view, bindingComponent);
      case R.layout.fragment_xin_dui_shi_jie:
        return FragmentXinDuiShiJieBinding.bind(view, bindingComponent);
      case R.layout.fragment_xinyou_chat:
        return FragmentXinyouChatBinding.bind(view, bindingComponent);
      case R.layout.fragment_xinyou_dynamic:
        return FragmentXinyouDynamicBinding.bind(view, bindingComponent);
      // Item layouts, used for list rows, are bound the same way: each row view is bound
      // individually with the component passed in.
      case R.layout.item_emoji:
        return ItemEmojiBinding.bind(view, bindingComponent);
      case R.layout.item_foucs_my:
        return ItemFoucsMyBinding.bind(view, bindingComponent);
      case R.layout.item_my_foucsed:
        return ItemMyFoucsedBinding.bind(view, bindingComponent);
      case R.layout.item_my_world:
        return ItemMyWorldBinding.bind(view, bindingComponent);
      case R.layout.item_my_world_my_publish:
        return ItemMyWorldMyPublishBinding.bind(view, bindingComponent);
      case R.layout.item_my_world_up_down:
        return ItemMyWorldUpDownBinding.bind(view, bindingComponent);
      case R.layout.item_other_perple_first:
        return ItemOtherPerpleFirstBinding.bind(view, bindingComponent);
      case R.layout.item_other_perple_second:
        return ItemOtherPerpleSecondBinding.bind(view, bindingComponent);
      case R.layout.item_other_perple_third:
        return ItemOtherPerpleThirdBinding.bind(view, bindingComponent);
      case R.layout.item_report_type:
        return ItemReportTypeBinding.bind(view, bindingComponent);
      case R.layout.item_view_point_detail_first:
        return ItemViewPointDetailFirstBinding.bind(view, bindingComponent);
      case R.layout.item_view_point_detail_reply:
        return ItemViewPointDetailReplyBinding.bind(view, bindingComponent);
      case R.layout.item_xdsj_detail_first:
        return ItemXdsjDetailFirstBinding.bind(view, bindingComponent);
      case R.layout.item_xdsj_detail_second:
        return ItemXdsjDetailSecondBinding.bind(view, bindingComponent);
      case R.layout.item_xdsj_detail_view_point:
        return ItemXdsjDetailViewPointBinding.bind(view, bindingComponent);
      case R.layout.item_xin_dui_shi_jie:
        return ItemXinDuiShiJieBinding.bind(view, bindingComponent);
      // The variant without a picture has its own id and binding class, separate from
      // item_xin_dui_shi_jie; code that inflates either variant must pass the id that matches the
      // inflated layout.
      case R.layout.item_xin_dui_shi_jie_no_pic:
        return ItemXinDuiShiJieNoPicBinding.bind(view, bindingComponent);
      case R.layout.item_xin_you_chat_msg:
        return ItemXinYouChatMsgBinding.bind(view, bindingComponent);
      case R.layout.item_xin_you_chat_notify:
        return ItemXinYouChatNotifyBinding.bind(view, bindingComponent);
      case R.layout.item_xin_you_dynamic:
        return ItemXinYouDynamicBinding.bind(view, bindingComponent);
      case R.layout.item_zone_code:
        return ItemZoneCodeBinding.bind(view, bindingComponent);
    }
    // Reached when no case matched, for example with the 0 that getLayoutId returns for an unknown
    // or null tag, so a failed tag lookup ends in a null binding here.
    return null;
  }

  /**
   * Multi-view overload: it ignores all three arguments and returns null for every input, so no
   * layout in this mapper is resolved through a View array.
   */
  android.databinding.ViewDataBinding getDataBinder(
      android.databinding.DataBindingComponent bindingComponent, View[] views, int layoutId) {
      return null;
  }
  /**
   * Converts a tag string to an R.layout id in two steps: switch on the tag's hashCode to choose
   * one candidate branch, then confirm with equals against the full string. Example:
   * "layout/activity_chat_0" hashes to the label of the first case, equals succeeds, and
   * R.layout.activity_chat is returned. Unknown tags and null both return 0.
   */
  int getLayoutId(String tag) {
        // Guard needed because calling hashCode on a null tag would throw NullPointerException;
        // null is reported the same way as an unmatched tag.
        if (tag == null) {
      return 0;
    }
    // Hash is computed once per call; the int switch then selects a branch directly instead of
    // running equals against every tag.
    final int code = tag.hashCode();
    // Case labels are ordinary int values and may be negative, since String.hashCode uses wrapping
    // 32-bit arithmetic.
    switch(code) {
      // Each label must equal the hashCode of the string literal tested inside it; if a tag string
      // is changed without updating its label, the branch is never entered and the tag resolves to
      // 0.
      case 143693652: {
        // equals is still required after the hash match because distinct strings can share a
        // hashCode; only the exact tag, including the "_0" ending, is accepted.
        if(tag.equals("layout/activity_chat_0")) {
          return R.layout.activity_chat;
        }
        // On a hash match whose string differs, break leaves the switch and the method returns 0
        // instead of falling into the next case's check.
        break;
      }
      // Every other branch follows the same check-then-break shape, so a hash collision never
      // returns the wrong layout.
      case -657621379: {
        if(tag.equals("layout/activity_choice_area_code_0")) {
          return R.layout.activity_choice_area_code;
        }
        break;
      }
      case -1108224892: {
        if(tag.equals("layout/activity_choice_sex_0")) {
          return R.layout.activity_choice_sex;
        }
        break;
      }
      case 846416290: {
        if(tag.equals("layout/activity_complete_information_0")) {
          return R.layout.activity_complete_information;
        }
        break;
      }
      case 153342092: {
        if(tag.equals("layout/activity_crop_0")) {
          return R.layout.activity_crop;
        }
        break;
      }
      case 1349263923: {
        if(tag.equals("layout/activity_edit_information_0")) {
          return R.layout.activity_edit_information;
        }
        break;
      }
      case -1093712760: {
        if(tag.equals("layout/activity_focues_my_0")) {
          return R.layout.activity_focues_my;
        }
        break;
      }
      case 265551274: {
        if(tag.equals("layout/activity_greeting_list_0")) {
          return R.layout.activity_greeting_list;
        }
        break;
      }
      case -206318910: {
        if(tag.equals("layout/activity_guide_0")) {
          return R.layout.activity_guide;
        }
        break;
      }
      case -642778950: {
        if(tag.equals("layout/activity_label_0")) {
          return R.layout.activity_label;
        }
        break;
      }
      case -237232145: {
        if(tag.equals("layout/activity_login_0")) {
          return R.layout.activity_login;
        }
        break;
      }
      case 423753077: {
        if(tag.equals("layout/activity_main_0")) {
          return R.layout.activity_main;
        }
        break;
      }
      case -67825715: {
        if(tag.equals("layout/activity_message_0")) {
          return R.layout.activity_message;
        }
        break;
      }
      case 829959560: {
        if(tag.equals("layout/activity_mobile_login_0")) {
          return R.layout.activity_mobile_login;
        }
        break;
      }
      case -342996958: {
        if(tag.equals("layout/activity_my_focues_0")) {
          return R.layout.activity_my_focues;
        }
        break;
      }
      case 2082786360: {
        if(tag.equals("layout/activity_my_publish_0")) {
          return R.layout.activity_my_publish;
        }
        break;
      }
      case -1383424968: {
        if(tag.equals("layout/activity_my_publish_dynamic_0")) {
          return R.layout.activity_my_publish_dynamic;
        }
        break;
      }
      case 753292762: {
        if(tag.equals("layout/activity_notify_list_0")) {
          return R.layout.activity_notify_list;
        }
        break;
      }
      case 748711450: {
        if(tag.equals("layout/activity_other_people_0")) {
          return R.layout.activity_other_people;
        }
        break;
      }
      case 542995938: {
        if(tag.equals("layout/activity_publish_view_point_0")) {
          return R.layout.activity_publish_view_point;
        }
        break;
      }
      case 1930849680: {
        if(tag.equals("layout/activity_question_post_info_0")) {
          return R.layout.activity_question_post_info;
        }
        break;
      }
      case -136555689: {
        if(tag.equals("layout/activity_question_post_option_0")) {
          return R.layout.activity_question_post_option;
        }
        break;
      }
      case 1714186098: {
        if(tag.equals("layout/activity_replenish_user_detail_0")) {
          return R.layout.activity_replenish_user_detail;
        }
        break;
      }
      case -1214059664: {
        if(tag.equals("layout/activity_report_0")) {
          return R.layout.activity_report;
        }
        break;
      }
      case -1398886442: {
        if(tag.equals("layout/activity_setting_0")) {
          return R.layout.activity_setting;
        }
        break;
      }
      case 628154894: {
        if(tag.equals("layout/activity_test_0")) {
          return R.layout.activity_test;
        }
        break;
      }
      case -637742132: {
        if(tag.equals("layout/activity_up_down_0")) {
          return R.layout.activity_up_down;
        }
        break;
      }
      case -325383064: {
        if(tag.equals("layout/activity_user_info_0")) {
          return R.layout.activity_user_info;
        }
        break;
      }
      case 1864876424: {
        if(tag.equals("layout/activity_verif_code_0")) {
          return R.layout.activity_verif_code;
        }
        break;
      }
      case 957139456: {
        if(tag.equals("layout/activity_view_point_detail_0")) {
          return R.layout.activity_view_point_detail;
        }
        break;
      }
      case 1551576034: {
        if(tag.equals("layout/activity_x5webview_0")) {
          return R.layout.activity_x5webview;
        }
        break;
      }
      case 686235354: {
        if(tag.equals("layout/activity_xin_dui_shi_jie_detail_0")) {
          return R.layout.activity_xin_dui_shi_jie_detail;
        }
        break;
      }
      case -373990682: {
        if(tag.equals("layout/activity_zone_code_0")) {
          return R.layout.activity_zone_code;
        }
        break;
      }
      // Fragment tags resolve the same way; the returned ids are the same constants getDataBinder
      // switches on.
      case -985887980: {
        if(tag.equals("layout/fragment_main_0")) {
          return R.layout.fragment_main;
        }
        break;
      }
      case 1541736296: {
        if(tag.equals("layout/fragment_message_center_0")) {
          return R.layout.fragment_message_center;
        }
        break;
      }
      case 1106367002: {
        if(tag.equals("layout/fragment_my_world_0")) {
          return R.layout.fragment_my_world;
        }
        break;
      }
      case 129003451: {
        if(tag.equals("layout/fragment_personal_center_0")) {
          return R.layout.fragment_personal_center;
        }
        break;
      }
      // Matching is exact and case-sensitive, so "layout/fragment_personal_center_0" can never
      // reach this branch even though the strings share a prefix.
      case -640254429: {
        if(tag.equals("layout/fragment_personal_center_old_0")) {
          return R.layout.fragment_personal_center_old;
        }
        break;
      }
      case 870761617: {
        if(tag.equals("layout/fragment_report_msg_0")) {
          return R.layout.fragment_report_msg;
        }
        break;
      }
      case 1430026924: {
        if(tag.equals("layout/fragment_report_type_0")) {
          return R.layout.fragment_report_type;
        }
        break;
      }
      case -1839333095: {
        if(tag.equals("layout/fragment_xin_dui_shi_jie_0")) {
          return R.layout.fragment_xin_dui_shi_jie;
        }
        break;
      }
      case -112881316: {
        if(tag.equals("layout/fragment_xinyou_chat_0")) {
          return R.layout.fragment_xinyou_chat;
        }
        break;
      }
      case 286042877: {
        if(tag.equals("layout/fragment_xinyou_dynamic_0")) {
          return R.layout.fragment_xinyou_dynamic;
        }
        break;
      }
      // Item layout tags follow; a row view whose tag is absent from this list gets 0 and
      // therefore a null binding.
      case -1361830896: {
        if(tag.equals("layout/item_emoji_0")) {
          return R.layout.item_emoji;
        }
        break;
      }
      case 677997127: {
        if(tag.equals("layout/item_foucs_my_0")) {
          return R.layout.item_foucs_my;
        }
        break;
      }
      case 1407382528: {
        if(tag.equals("layout/item_my_foucsed_0")) {
          return R.layout.item_my_foucsed;
        }
        break;
      }
      case -806209801: {
        if(tag.equals("layout/item_my_world_0")) {
          return R.layout.item_my_world;
        }
        break;
      }
      case 1024071942: {
        if(tag.equals("layout/item_my_world_my_publish_0")) {
          return R.layout.item_my_world_my_publish;
        }
        break;
      }
      case -155096642: {
        if(tag.equals("layout/item_my_world_up_down_0")) {
          return R.layout.item_my_world_up_down;
        }
        break;
      }
      case 446775524: {
        if(tag.equals("layout/item_other_perple_first_0")) {
          return R.layout.item_other_perple_first;
        }
        break;
      }
      case -1836481278: {
        if(tag.equals("layout/item_other_perple_second_0")) {
          return R.layout.item_other_perple_second;
        }
        break;
      }
      case -50060837: {
        if(tag.equals("layout/item_other_perple_third_0")) {
          return R.layout.item_other_perple_third;
        }
        break;
      }
      case 890637487: {
        if(tag.equals("layout/item_report_type_0")) {
          return R.layout.item_report_type;
        }
        break;
      }
      case 296629685: {
        if(tag.equals("layout/item_view_point_detail_first_0")) {
          return R.layout.item_view_point_detail_first;
        }
        break;
      }
      case -2054795409: {
        if(tag.equals("layout/item_view_point_detail_reply_0")) {
          return R.layout.item_view_point_detail_reply;
        }
        break;
      }
      case 853731848: {
        if(tag.equals("layout/item_xdsj_detail_first_0")) {
          return R.layout.item_xdsj_detail_first;
        }
        break;
      }
      case -2105737122: {
        if(tag.equals("layout/item_xdsj_detail_second_0")) {
          return R.layout.item_xdsj_detail_second;
        }
        break;
      }
      case 2042978912: {
        if(tag.equals("layout/item_xdsj_detail_view_point_0")) {
          return R.layout.item_xdsj_detail_view_point;
        }
        break;
      }
      case -414656100: {
        if(tag.equals("layout/item_xin_dui_shi_jie_0")) {
          return R.layout.item_xin_dui_shi_jie;
        }
        break;
      }
      // The "_no_pic" tag differs from "layout/item_xin_dui_shi_jie_0" only by its suffix, so each
      // one has its own hash label and its own exact equals test.
      case -993209391: {
        if(tag.equals("layout/item_xin_dui_shi_jie_no_pic_0")) {
          return R.layout.item_xin_dui_shi_jie_no_pic;
        }
        break;
      }
      case 251752724: {
        if(tag.equals("layout/item_xin_you_chat_msg_0")) {
          return R.layout.item_xin_you_chat_msg;
        }
        break;
      }
      case -471560360: {
        if(tag.equals("layout/item_xin_you_chat_notify_0")) {
          return R.layout.item_xin_you_chat_notify;
        }
        break;
      }
      case -2036632249: {
        if(tag.equals("layout/item_xin_you_dynamic_0")) {
          return R.layout.item_xin_you_dynamic;
        }
        break;
      }
      case 762226538: {
        if(tag.equals("layout/item_zone_code_0")) {
          return R.layout.item_zone_code;
        }
        break;
      }
    }
    // 0 means not found: Android never assigns 0 as a resource id, so it cannot be confused with a
    // real layout, and getDataBinder returns null when given it.
    return 0;
  }
  /**
   * Maps a binding-variable id to its name by using the id as an array index into
   * InnerBrLookup.sKeys. Example: id 3 returns "presenter", id 0 returns "_all", and id 7 or -1
   * returns null. Reading sKeys is the first access to InnerBrLookup, which triggers its static
   * initialization.
   */
  String convertBrIdToString(int id) {
    // sKeys has seven entries, so valid ids are 0 through 6; both bounds are checked so a bad id
    // gives null instead of ArrayIndexOutOfBoundsException.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
      return null;
    }
    return InnerBrLookup.sKeys[id];
  }
  /**
   * Nested holder: the JVM initializes its static array the first time sKeys is read, so the table
   * is built lazily and only once. Each name's position is its id, so inserting or reordering
   * entries changes the id of every name after it, and each id must stay in step with the numbers
   * callers pass to convertBrIdToString.
   */
  private static class InnerBrLookup {
    static String[] sKeys = new String[]{
      "_all",
      "info",
      "item",
      "presenter",
      "profile",
      "replyCount",
      "user"};
  }
}
