/*
 * Binds the views of the fragment_certificate_template layout to typed final fields. inflate
 * builds the tree, optionally adds it to a parent, and calls bind. bind checks twenty-two child
 * views in field order and stops at the first one not found, then reports that ID in a
 * NullPointerException. The private constructor is reached only from bind, so a finished binding
 * never has a null field. The layout includes two RecyclerViews and an EditText, which callers
 * configure through the fields after binding.
 */
package ru.garnetix.legacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.legacy.R;

public final class FragmentCertificateTemplateBinding implements ViewBinding {
  /**
   * The root ConstraintLayout, returned by getRoot and cast from the view given to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnContinue;

  @NonNull
  public final CardView cardCertificate;

  /**
   * cvInputDenomination is a CardView, looked up separately from the EditText tvInputPrice that
   * bind also checks.
   */
  @NonNull
  public final CardView cvInputDenomination;

  @NonNull
  public final TextView discountValue;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineEndMain;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineStartMain;

  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final ImageView ivCertificateBackground;

  /**
   * ivCurrency is declared as a TextView despite its prefix, so it shows text through setText
   * rather than an image drawable.
   */
  @NonNull
  public final TextView ivCurrency;

  @NonNull
  public final ImageView ivDark;

  /**
   * The two RecyclerView fields only arrive here as views; no adapter or layout manager is set on
   * them in this class, so callers must attach both before items appear.
   */
  @NonNull
  public final RecyclerView rvCertificatesBackground;

  @NonNull
  public final RecyclerView rvDenominationList;

  /**
   * tvInputPrice is an EditText, so its content can differ from anything set in code once the user
   * types.
   */
  @NonNull
  public final EditText tvInputPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceDiscount;

  @NonNull
  public final TextView tvTimePeriod;

  @NonNull
  public final TextView tvTitleAppearance;

  @NonNull
  public final TextView tvTitleDenomination;

  @NonNull
  public final TextView tvTitleTemplate;

  @NonNull
  public final TextView tvTitleUsedFor;

  /**
   * Only bind calls this, after confirming that all twenty-two arguments are non-null; the
   * argument order must match the field list exactly.
   */
  private FragmentCertificateTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnContinue, @NonNull CardView cardCertificate,
      @NonNull CardView cvInputDenomination, @NonNull TextView discountValue,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineEndMain,
      @NonNull Guideline guidelineStart, @NonNull Guideline guidelineStartMain,
      @NonNull ConstraintLayout innerLayout, @NonNull ImageView ivCertificateBackground,
      @NonNull TextView ivCurrency, @NonNull ImageView ivDark,
      @NonNull RecyclerView rvCertificatesBackground, @NonNull RecyclerView rvDenominationList,
      @NonNull EditText tvInputPrice, @NonNull TextView tvPrice, @NonNull TextView tvPriceDiscount,
      @NonNull TextView tvTimePeriod, @NonNull TextView tvTitleAppearance,
      @NonNull TextView tvTitleDenomination, @NonNull TextView tvTitleTemplate,
      @NonNull TextView tvTitleUsedFor) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.cardCertificate = cardCertificate;
    this.cvInputDenomination = cvInputDenomination;
    this.discountValue = discountValue;
    this.guidelineEnd = guidelineEnd;
    this.guidelineEndMain = guidelineEndMain;
    this.guidelineStart = guidelineStart;
    this.guidelineStartMain = guidelineStartMain;
    this.innerLayout = innerLayout;
    this.ivCertificateBackground = ivCertificateBackground;
    this.ivCurrency = ivCurrency;
    this.ivDark = ivDark;
    this.rvCertificatesBackground = rvCertificatesBackground;
    this.rvDenominationList = rvDenominationList;
    this.tvInputPrice = tvInputPrice;
    this.tvPrice = tvPrice;
    this.tvPriceDiscount = tvPriceDiscount;
    this.tvTimePeriod = tvTimePeriod;
    this.tvTitleAppearance = tvTitleAppearance;
    this.tvTitleDenomination = tvTitleDenomination;
    this.tvTitleTemplate = tvTitleTemplate;
    this.tvTitleUsedFor = tvTitleUsedFor;
  }

  /**
   * Hands back the root stored at construction; repeated calls return the same object.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the caller decides later where the returned
   * root goes.
   */
  @NonNull
  public static FragmentCertificateTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCertificateTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true. The inflater then returns the layout's
    // root, not the parent, and bind needs that root to find the child views.
    View root = inflater.inflate(R.layout.fragment_certificate_template, parent, false);
    // A true flag with a null parent fails at addView, so parent is required whenever
    // attachToParent is set.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCertificateTemplateBinding bind(@NonNull View rootView) {
    // Holds the most recent ID tried, which is what the error path below reports after a break.
    int id;
    // The labeled block lets each null check jump straight to the shared error path. For example,
    // if rv_denomination_list is missing, the thirteen earlier lookups pass, id is
    // R.id.rv_denomination_list, and the exception names that entry.
    missingId: {
      id = R.id.btn_continue;
      TextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.cardCertificate;
      CardView cardCertificate = ViewBindings.findChildViewById(rootView, id);
      if (cardCertificate == null) {
        break missingId;
      }

      id = R.id.cv_input_denomination;
      CardView cvInputDenomination = ViewBindings.findChildViewById(rootView, id);
      if (cvInputDenomination == null) {
        break missingId;
      }

      id = R.id.discount_value;
      TextView discountValue = ViewBindings.findChildViewById(rootView, id);
      if (discountValue == null) {
        break missingId;
      }

      id = R.id.guidelineEnd;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guidelineEndMain;
      Guideline guidelineEndMain = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEndMain == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.guidelineStartMain;
      Guideline guidelineStartMain = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStartMain == null) {
        break missingId;
      }

      id = R.id.inner_layout;
      ConstraintLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.iv_certificate_background;
      ImageView ivCertificateBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivCertificateBackground == null) {
        break missingId;
      }

      id = R.id.iv_currency;
      // The lookup type is TextView to match the field; if the layout puts an ImageView here, the
      // assignment throws ClassCastException, because ImageView is not a TextView.
      TextView ivCurrency = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrency == null) {
        break missingId;
      }

      id = R.id.ivDark;
      ImageView ivDark = ViewBindings.findChildViewById(rootView, id);
      if (ivDark == null) {
        break missingId;
      }

      id = R.id.rv_certificates_background;
      RecyclerView rvCertificatesBackground = ViewBindings.findChildViewById(rootView, id);
      if (rvCertificatesBackground == null) {
        break missingId;
      }

      id = R.id.rv_denomination_list;
      RecyclerView rvDenominationList = ViewBindings.findChildViewById(rootView, id);
      if (rvDenominationList == null) {
        break missingId;
      }

      id = R.id.tv_input_price;
      // Must stay EditText to match the field type; a plain TextView in the layout under this ID
      // would fail this assignment.
      EditText tvInputPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvInputPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_discount;
      TextView tvPriceDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceDiscount == null) {
        break missingId;
      }

      id = R.id.tv_time_period;
      TextView tvTimePeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvTimePeriod == null) {
        break missingId;
      }

      id = R.id.tv_title_appearance;
      TextView tvTitleAppearance = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAppearance == null) {
        break missingId;
      }

      id = R.id.tv_title_denomination;
      TextView tvTitleDenomination = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDenomination == null) {
        break missingId;
      }

      id = R.id.tv_title_template;
      TextView tvTitleTemplate = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTemplate == null) {
        break missingId;
      }

      id = R.id.tv_title_used_for;
      TextView tvTitleUsedFor = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleUsedFor == null) {
        break missingId;
      }

      // Reached only when no lookup returned null; the cast requires the layout's top element to
      // be a ConstraintLayout.
      return new FragmentCertificateTemplateBinding((ConstraintLayout) rootView, btnContinue,
          cardCertificate, cvInputDenomination, discountValue, guidelineEnd, guidelineEndMain,
          guidelineStart, guidelineStartMain, innerLayout, ivCertificateBackground, ivCurrency,
          ivDark, rvCertificatesBackground, rvDenominationList, tvInputPrice, tvPrice,
          tvPriceDiscount, tvTimePeriod, tvTitleAppearance, tvTitleDenomination, tvTitleTemplate,
          tvTitleUsedFor);
    }
    // Converts the integer ID into a readable resource name such as
    // "<package>:id/tv_price_discount" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here keeps a partly bound object from ever existing, since the constructor is never
    // called on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
