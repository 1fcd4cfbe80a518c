package ru.garnetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.R;

/**
 * <p>The type containing the bindings to a layout file.</p>
 * <p>Use {@link FragmentSuperEntrySummaryBinding#inflate(LayoutInflater)} to get an instance with
 * layout elements initialised to the state in the layout file.</p>
 */
public final class FragmentSuperEntrySummaryBinding implements ViewBinding {

  /**
   * The root object declared by the layout.
   */
  private final RelativeLayout rootView;

  public final TextView beautyShopAddress;

  public final TextView btnConditions;

  public final CardView btnPayment;

  public final CheckBox cbAccept;

  public final TextView companyName;

  public final LinearLayoutCompat llConditionsAccept;

  public final ImageView logo;

  public final CardView logoArea;

  public final RecyclerView multiEntryList;

  public final TextView paymentButton;

  public final TextView recordButton;

  private FragmentSuperEntrySummaryBinding(final RelativeLayout rootView,
      final TextView beautyShopAddress, final TextView btnConditions, final CardView btnPayment,
      final CheckBox cbAccept, final TextView companyName,
      final LinearLayoutCompat llConditionsAccept, final ImageView logo, final CardView logoArea,
      final RecyclerView multiEntryList, final TextView paymentButton,
      final TextView recordButton) {
    this.rootView = rootView;
    this.beautyShopAddress = beautyShopAddress;
    this.btnConditions = btnConditions;
    this.btnPayment = btnPayment;
    this.cbAccept = cbAccept;
    this.companyName = companyName;
    this.llConditionsAccept = llConditionsAccept;
    this.logo = logo;
    this.logoArea = logoArea;
    this.multiEntryList = multiEntryList;
    this.paymentButton = paymentButton;
    this.recordButton = recordButton;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * <p>Inflates {@link FragmentSuperEntrySummaryBinding} using the system's layout inflation
   * process from {@code inflater}.</p>
   *
   * <p>Automatically calls {@link LayoutInflater#inflate(int, ViewGroup, boolean)} with the
   *  * {@code root} set to {@code parent} and {@code attachToParent} {@code false}</p>
   *
   * @param inflater The system service used to inflate the generated
   * {@link FragmentSuperEntrySummaryBinding}.
   * @param parent An optional parent view to be the parent of the generated view.
   * @param attachToParent Whether the inflated layout should be attached to {@code parent}.
   * @return A new instance of {@link FragmentSuperEntrySummaryBinding}.
   */
  public static FragmentSuperEntrySummaryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind always sees this layout's root; the parent only supplies
    // layout params.
    final View root = inflater.inflate(R.layout.fragment_super_entry_summary, parent, false);
    if (attachToParent) {
      // Attaching with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * <p>Inflates {@link FragmentSuperEntrySummaryBinding} using the system's layout inflation
   * process from {@code inflater}.</p>
   *
   * <p>Automatically calls {@link LayoutInflater#inflate(int, ViewGroup, boolean)} with the
   *  * {@code root} set to {@code parent} and {@code attachToParent} {@code false}</p>
   *
   * @param inflater The system service used to inflate the generated
   * {@link FragmentSuperEntrySummaryBinding}.
   * @return A new instance of {@link FragmentSuperEntrySummaryBinding}.
   */
  public static FragmentSuperEntrySummaryBinding inflate(LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from any container.
    return inflate(inflater, null, false);
  }

  /**
   * <p>Binds the {@link FragmentSuperEntrySummaryBinding} of {@code rootView}.</p>
   *
   * @param rootView The {@code rootView} from
   * {@link androidx.viewbinding.ViewBinding#getRoot()}.
   * @return A new instance of {@link FragmentSuperEntrySummaryBinding} if {@code rootView}
   * is valid; throws NullPointerException otherwise.
   */
  public static FragmentSuperEntrySummaryBinding bind(View rootView) {
    int id;
    // All eleven children are required; the first one missing ends the block and is the one
    // reported, even if later ones are also absent.
    missingId: {
      id = R.id.beauty_shop_address;
      TextView beautyShopAddress = ViewBindings.findChildViewById(rootView, id);
      if (beautyShopAddress == null) {
        break missingId;
      }

      id = R.id.btnConditions;
      TextView btnConditions = ViewBindings.findChildViewById(rootView, id);
      if (btnConditions == null) {
        break missingId;
      }

      id = R.id.btnPayment;
      // btnPayment is bound as a CardView, while the view named paymentButton is a separate
      // TextView; the two must stay distinct IDs in the layout.
      CardView btnPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnPayment == null) {
        break missingId;
      }

      id = R.id.cbAccept;
      CheckBox cbAccept = ViewBindings.findChildViewById(rootView, id);
      if (cbAccept == null) {
        break missingId;
      }

      id = R.id.company_name;
      TextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.llConditionsAccept;
      LinearLayoutCompat llConditionsAccept = ViewBindings.findChildViewById(rootView, id);
      if (llConditionsAccept == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.logo_area;
      // logoArea is a CardView separate from the ImageView logo, and both must be present.
      CardView logoArea = ViewBindings.findChildViewById(rootView, id);
      if (logoArea == null) {
        break missingId;
      }

      id = R.id.multi_entry_list;
      RecyclerView multiEntryList = ViewBindings.findChildViewById(rootView, id);
      if (multiEntryList == null) {
        break missingId;
      }

      id = R.id.payment_button;
      TextView paymentButton = ViewBindings.findChildViewById(rootView, id);
      if (paymentButton == null) {
        break missingId;
      }

      id = R.id.record_button;
      TextView recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      // Arguments follow the constructor order exactly; reordering views of the same type, such as
      // the several TextViews, would compile but bind the wrong views.
      return new FragmentSuperEntrySummaryBinding((RelativeLayout) rootView, beautyShopAddress,
          btnConditions, btnPayment, cbAccept, companyName, llConditionsAccept, logo, logoArea,
          multiEntryList, paymentButton, recordButton);
    }
    // Only reached through a break, so id always holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
