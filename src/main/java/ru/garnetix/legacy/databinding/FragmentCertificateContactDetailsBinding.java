/*
 * Gives typed, ready-made references to the views of the fragment_certificate_contact_details
 * layout. Either inflate overload builds the view tree and passes its root to bind. bind looks up
 * all twenty child views by ID in a fixed order and calls the private constructor only when every
 * lookup succeeds. If a view is missing, it throws a NullPointerException that names the first ID
 * it could not find. The fields never change after construction, and getRoot hands back the
 * ConstraintLayout at the top of the tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.legacy.R;

public final class FragmentCertificateContactDetailsBinding implements ViewBinding {
  /**
   * Top of the inflated tree; it is private and reached only through getRoot, which the
   * ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bttnContinue;

  @NonNull
  public final CardView cardCertificate;

  @NonNull
  public final CardView cvInbox;

  /**
   * cvLayout is declared as a ConstraintLayout, not a CardView, so card setters such as corner
   * radius or elevation helpers of CardView do not apply to it.
   */
  @NonNull
  public final ConstraintLayout cvLayout;

  @NonNull
  public final TextView discountValue;

  /**
   * Guideline is a View subclass, so the four guideline fields are found and checked in bind like
   * any other view; a layout without one of them fails binding.
   */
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

  @NonNull
  public final ImageView ivDark;

  @NonNull
  public final TextView tvDescriptionCertificateContact;

  /**
   * tvInputInbox is typed as an EditText, the only editable view in this binding, so its text can
   * change through user input after binding.
   */
  @NonNull
  public final EditText tvInputInbox;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRecepient;

  @NonNull
  public final TextView tvTimePeriod;

  @NonNull
  public final TextView tvTitleTemplate;

  @NonNull
  public final TextView tvTitleUsedFor;

  @NonNull
  public final TextView tvUseLink;

  /**
   * Private, so every instance is built by bind, which has already checked each argument for null
   * before this assigns the fields.
   */
  private FragmentCertificateContactDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bttnContinue, @NonNull CardView cardCertificate,
      @NonNull CardView cvInbox, @NonNull ConstraintLayout cvLayout,
      @NonNull TextView discountValue, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineEndMain, @NonNull Guideline guidelineStart,
      @NonNull Guideline guidelineStartMain, @NonNull ConstraintLayout innerLayout,
      @NonNull ImageView ivCertificateBackground, @NonNull ImageView ivDark,
      @NonNull TextView tvDescriptionCertificateContact, @NonNull EditText tvInputInbox,
      @NonNull TextView tvPrice, @NonNull TextView tvRecepient, @NonNull TextView tvTimePeriod,
      @NonNull TextView tvTitleTemplate, @NonNull TextView tvTitleUsedFor,
      @NonNull TextView tvUseLink) {
    this.rootView = rootView;
    this.bttnContinue = bttnContinue;
    this.cardCertificate = cardCertificate;
    this.cvInbox = cvInbox;
    this.cvLayout = cvLayout;
    this.discountValue = discountValue;
    this.guidelineEnd = guidelineEnd;
    this.guidelineEndMain = guidelineEndMain;
    this.guidelineStart = guidelineStart;
    this.guidelineStartMain = guidelineStartMain;
    this.innerLayout = innerLayout;
    this.ivCertificateBackground = ivCertificateBackground;
    this.ivDark = ivDark;
    this.tvDescriptionCertificateContact = tvDescriptionCertificateContact;
    this.tvInputInbox = tvInputInbox;
    this.tvPrice = tvPrice;
    this.tvRecepient = tvRecepient;
    this.tvTimePeriod = tvTimePeriod;
    this.tvTitleTemplate = tvTitleTemplate;
    this.tvTitleUsedFor = tvTitleUsedFor;
    this.tvUseLink = tvUseLink;
  }

  /**
   * Returns the stored root on every call; nothing is inflated or looked up again.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's own layout_ attributes have no parent
   * to build layout parameters from until it is added to a container.
   */
  @NonNull
  public static FragmentCertificateContactDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCertificateContactDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters for the root, but
    // attachToRoot is false so the call returns the layout's own root rather than the parent; bind
    // needs that root.
    View root = inflater.inflate(R.layout.fragment_certificate_contact_details, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCertificateContactDetailsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID of the lookup
    // that returned null.
    int id;
    // Each lookup breaks out of this block at the first null and skips the rest, so reaching the
    // return means all twenty views exist. For example, if cv_inbox is absent, bttn_continue and
    // cardCertificate are found, id becomes R.id.cv_inbox, that lookup returns null, and control
    // jumps to the error below with that ID.
    missingId: {
      id = R.id.bttn_continue;
      // findChildViewById is generic, so a view that has the right ID but the wrong class fails
      // with ClassCastException at this assignment instead of returning null.
      TextView bttnContinue = ViewBindings.findChildViewById(rootView, id);
      if (bttnContinue == null) {
        break missingId;
      }

      id = R.id.cardCertificate;
      CardView cardCertificate = ViewBindings.findChildViewById(rootView, id);
      if (cardCertificate == null) {
        break missingId;
      }

      id = R.id.cv_inbox;
      CardView cvInbox = ViewBindings.findChildViewById(rootView, id);
      if (cvInbox == null) {
        break missingId;
      }

      id = R.id.cv_layout;
      ConstraintLayout cvLayout = ViewBindings.findChildViewById(rootView, id);
      if (cvLayout == null) {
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

      id = R.id.ivDark;
      ImageView ivDark = ViewBindings.findChildViewById(rootView, id);
      if (ivDark == null) {
        break missingId;
      }

      id = R.id.tv_description_certificate_contact;
      TextView tvDescriptionCertificateContact = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionCertificateContact == null) {
        break missingId;
      }

      id = R.id.tv_input_inbox;
      // The variable type here must stay EditText to match the field; changing the view class in
      // the layout without changing this line fails at binding time.
      EditText tvInputInbox = ViewBindings.findChildViewById(rootView, id);
      if (tvInputInbox == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_recepient;
      TextView tvRecepient = ViewBindings.findChildViewById(rootView, id);
      if (tvRecepient == null) {
        break missingId;
      }

      id = R.id.tv_time_period;
      TextView tvTimePeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvTimePeriod == null) {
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

      id = R.id.tv_use_link;
      TextView tvUseLink = ViewBindings.findChildViewById(rootView, id);
      if (tvUseLink == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; it runs only after every
      // lookup has succeeded.
      return new FragmentCertificateContactDetailsBinding((ConstraintLayout) rootView,
          bttnContinue, cardCertificate, cvInbox, cvLayout, discountValue, guidelineEnd,
          guidelineEndMain, guidelineStart, guidelineStartMain, innerLayout, ivCertificateBackground,
          ivDark, tvDescriptionCertificateContact, tvInputInbox, tvPrice, tvRecepient,
          tvTimePeriod, tvTitleTemplate, tvTitleUsedFor, tvUseLink);
    }
    // getResourceName turns the numeric ID back into its package:type/entry form, so the message
    // reads like "Missing required view with ID: <package>:id/cv_inbox" instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never receives a binding with a null field, which keeps the
    // @NonNull annotations on the fields true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
