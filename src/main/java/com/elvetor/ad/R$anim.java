/*
 * Holds integer identifiers for animation and interpolator resources, following the Android R
 * class convention, so other code can refer to those resources by constant instead of by file
 * name. The class has no state and no methods, so there is no call order to follow. Every value
 * shares the 0x7f01 prefix and differs only in its low bits, matching the package, type and entry
 * layout of Android resource IDs.
 */
package com.elvetor.ad;

/**
 * Declared final with a private constructor, the class serves only as a namespace for these
 * constants and can be neither subclassed nor instantiated from outside.
 */
public final class R$anim {
   /**
    * Each field is a static final int initialized with a literal, so Java treats it as a
    * compile-time constant and copies the value into every class that reads it; a changed number
    * here reaches those classes only after they are recompiled.
    */
   public static final int abc_fade_in = 0x7f010000;
   public static final int abc_fade_out = 0x7f010001;
   public static final int abc_grow_fade_in_from_bottom = 0x7f010002;
   public static final int abc_popup_enter = 0x7f010003;
   public static final int abc_popup_exit = 0x7f010004;
   public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;
   public static final int abc_slide_in_bottom = 0x7f010006;
   public static final int abc_slide_in_top = 0x7f010007;
   public static final int abc_slide_out_bottom = 0x7f010008;
   public static final int abc_slide_out_top = 0x7f010009;
   public static final int abc_tooltip_enter = 0x7f01000a;
   public static final int abc_tooltip_exit = 0x7f01000b;
   /**
    * The values jump from 0x7f01000b to 0x7f010015 at this point, and they skip again further
    * down, so the IDs are ordered but not contiguous; no ID should be computed from another by
    * adding an offset.
    */
   public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f010015;
   public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f010016;
   public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f010017;
   public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010018;
   public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f010019;
   public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f01001a;
   public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f01001b;
   public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f01001c;
   public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f01001d;
   public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f01001e;
   public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f01001f;
   public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f010020;
   public static final int bullet_bottom_dialog_enter = 0x7f010021;
   public static final int bullet_bottom_dialog_exit = 0x7f010022;
   public static final int cj_pay_activity_add_in_animation = 0x7f010023;
   public static final int cj_pay_activity_fade_in_animation = 0x7f010024;
   public static final int cj_pay_activity_fade_out_animation = 0x7f010025;
   public static final int cj_pay_activity_remove_out_animation = 0x7f010026;
   public static final int cj_pay_expo_easeout_interpolator = 0x7f010027;
   public static final int cj_pay_fragment_down_out_animation = 0x7f010028;
   public static final int cj_pay_fragment_up_in_animation = 0x7f010029;
   public static final int cj_pay_quadratic_easein_interpolator = 0x7f01002a;
   public static final int cj_pay_slide_in_from_bottom_with_bezier = 0x7f01002b;
   public static final int cj_pay_slide_out_to_bottom_with_bezier = 0x7f01002c;
   public static final int cj_pay_slide_right_in = 0x7f01002d;
   public static final int design_bottom_sheet_slide_in = 0x7f010032;
   public static final int design_bottom_sheet_slide_out = 0x7f010033;
   public static final int design_snackbar_in = 0x7f010034;
   public static final int design_snackbar_out = 0x7f010035;
   /**
    * Another gap appears here: dialog_enter is 0x7f010038 and dialog_exit is 0x7f01003a, so
    * 0x7f010039 has no constant in this class and must not be assumed to exist.
    */
   public static final int dialog_enter = 0x7f010038;
   public static final int dialog_exit = 0x7f01003a;
   public static final int ec_alpha_in = 0x7f010046;
   public static final int ec_alpha_out = 0x7f010047;
   public static final int ec_base_enter = 0x7f010048;
   public static final int ec_base_exit = 0x7f010049;
   public static final int ec_bottom_in = 0x7f01004a;
   public static final int ec_bottom_out = 0x7f01004b;
   public static final int ec_commerce_activity_in = 0x7f01004c;
   public static final int ec_commerce_activity_out = 0x7f01004d;
   public static final int ec_commerce_pre_out = 0x7f01004e;
   public static final int ec_pop_bottom_in = 0x7f01004f;
   public static final int ec_pop_bottom_out = 0x7f010050;
   public static final int ec_pop_slide_in = 0x7f010051;
   public static final int ec_pop_slide_out = 0x7f010052;
   public static final int ec_slide_in = 0x7f010053;
   public static final int ec_slide_out = 0x7f010054;
   public static final int ec_zoom_in = 0x7f010055;
   public static final int ec_zoom_out = 0x7f010056;
   public static final int fragment_fast_out_extra_slow_in = 0x7f010059;
   public static final int mtrl_bottom_sheet_slide_in = 0x7f01006f;
   public static final int mtrl_bottom_sheet_slide_out = 0x7f010070;
   public static final int mtrl_card_lowers_interpolator = 0x7f010071;
   public static final int shopping_popup_fade_in = 0x7f01007a;
   public static final int shopping_popup_fade_out = 0x7f01007b;
   public static final int slide_in_left = 0x7f01007d;
   public static final int slide_in_right = 0x7f01007e;
   public static final int slide_out_left = 0x7f010080;
   public static final int slide_out_right = 0x7f010081;
   public static final int slide_right_in = 0x7f010082;
   public static final int slide_up = 0x7f010083;
   /**
    * Entries that share a prefix are grouped only by their names; nothing in the code checks or
    * relies on those prefixes.
    */
   public static final int ttdp_anim_comment_in = 0x7f010086;
   public static final int ttdp_anim_comment_out = 0x7f010087;
   public static final int ttdp_anim_no_anim = 0x7f010088;
   public static final int ttdp_anim_right_in = 0x7f010089;
   public static final int ttdp_anim_right_out = 0x7f01008a;
   public static final int ttdp_enter_live_btn_inner_stroke = 0x7f01008b;
   public static final int ttdp_enter_live_btn_outer_stroke = 0x7f01008c;
   public static final int ttdp_text_chain_in = 0x7f01008d;
   public static final int ttdp_text_chain_out = 0x7f01008e;

   /**
    * This empty constructor is private, so it blocks instance creation from outside, which keeps
    * the class a holder of static values only.
    */
   private R$anim() {
   }
}
