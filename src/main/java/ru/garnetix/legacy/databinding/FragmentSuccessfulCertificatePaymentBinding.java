/*
 * Binds the fragment_successful_certificate_payment layout to typed fields: a ready button text,
 * two guidelines, a payment image, and description and email texts. Callers inflate the layout or
 * bind an existing root, and bind resolves all six children at once. The layout ids use
 * underscores while the fields use camel case, such as btn_ready to btnReady.
 */
package ru.garnetix.legacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.legacy.R;

public final class FragmentSuccessfulCertificatePaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnReady;

  /**
   * Guidelines are Views inside the ConstraintLayout, so they can be found by id and held like any
   * other child.
   */
  @NonNull
  public final Guideline guidelineEndMain;

  @NonNull
  public final Guideline guidelineStartMain;

  @NonNull
  public final ImageView ivPayment;

  @NonNull
  public final TextView tvPaymentDescription;

  @NonNull
  public final TextView tvPaymentEmail;

  private FragmentSuccessfulCertificatePaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnReady, @NonNull Guideline guidelineEndMain,
      @NonNull Guideline guidelineStartMain, @NonNull ImageView ivPayment,
      @NonNull TextView tvPaymentDescription, @NonNull TextView tvPaymentEmail) {
    this.rootView = rootView;
    this.btnReady = btnReady;
    this.guidelineEndMain = guidelineEndMain;
    this.guidelineStartMain = guidelineStartMain;
    this.ivPayment = ivPayment;
    this.tvPaymentDescription = tvPaymentDescription;
    this.tvPaymentEmail = tvPaymentEmail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuccessfulCertificatePaymentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater receives parent with attach false, so it can build layout params. The view is
   * added with addView only when attachToParent is true, and that case requires a non-null parent.
   */
  @NonNull
  public static FragmentSuccessfulCertificatePaymentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_successful_certificate_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are searched in the order btn_ready, guidelineEndMain, guidelineStartMain, iv_payment,
   * tv_payment_description, tv_payment_email. The break leaves id on the first one absent. For
   * example, if both guidelines are present but iv_payment is not, the exception names iv_payment,
   * and the two text views are skipped.
   */
  @NonNull
  public static FragmentSuccessfulCertificatePaymentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_ready;
      TextView btnReady = ViewBindings.findChildViewById(rootView, id);
      if (btnReady == null) {
        break missingId;
      }

      id = R.id.guidelineEndMain;
      Guideline guidelineEndMain = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEndMain == null) {
        break missingId;
      }

      id = R.id.guidelineStartMain;
      Guideline guidelineStartMain = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStartMain == null) {
        break missingId;
      }

      id = R.id.iv_payment;
      ImageView ivPayment = ViewBindings.findChildViewById(rootView, id);
      if (ivPayment == null) {
        break missingId;
      }

      id = R.id.tv_payment_description;
      TextView tvPaymentDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentDescription == null) {
        break missingId;
      }

      id = R.id.tv_payment_email;
      TextView tvPaymentEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentEmail == null) {
        break missingId;
      }

      // Only reached when all six children exist. The root must be a ConstraintLayout, or the cast
      // throws.
      return new FragmentSuccessfulCertificatePaymentBinding((ConstraintLayout) rootView, btnReady,
          guidelineEndMain, guidelineStartMain, ivPayment, tvPaymentDescription, tvPaymentEmail);
    }
    // The message gives the full resource name of the id where the search stopped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
