package ru.garnetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.R;

/**
 * <p>The type containing the bindings to a layout file.</p>
 * <p>Use {@link FragmentWelcomeBinding#inflate(LayoutInflater)} to get an instance with layout
 * elements initialised to the state in the layout file.</p>
 */
public final class FragmentWelcomeBinding implements ViewBinding {

  /**
   * The root object declared by the layout.
   */
  private final NestedScrollView rootView;

  public final TextView btnFacebook;

  public final TextView btnGoogle;

  public final TextView btnPhone;

  public final TextView btnPrivacy;

  public final TextView btnVk;

  public final YandexAuthButtonBinding btnYandex;

  /**
   * The same view as the layout root.
   */
  public final NestedScrollView nsvAuth;

  public final LinearLayout socialTypesContainer;

  public final TextView tvDivider;

  public final TextView tvSocialTitle;

  public final TextView tvTermOfUse;

  private FragmentWelcomeBinding(final NestedScrollView rootView, final TextView btnFacebook,
      final TextView btnGoogle, final TextView btnPhone, final TextView btnPrivacy,
      final TextView btnVk, final YandexAuthButtonBinding btnYandex,
      final NestedScrollView nsvAuth, final LinearLayout socialTypesContainer,
      final TextView tvDivider, final TextView tvSocialTitle, final TextView tvTermOfUse) {
    this.rootView = rootView;
    this.btnFacebook = btnFacebook;
    this.btnGoogle = btnGoogle;
    this.btnPhone = btnPhone;
    this.btnPrivacy = btnPrivacy;
    this.btnVk = btnVk;
    this.btnYandex = btnYandex;
    this.nsvAuth = nsvAuth;
    this.socialTypesContainer = socialTypesContainer;
    this.tvDivider = tvDivider;
    this.tvSocialTitle = tvSocialTitle;
    this.tvTermOfUse = tvTermOfUse;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * <p>Inflates {@link FragmentWelcomeBinding} using the system's layout inflation process from
   * {@code inflater}.</p>
   *
   * <p>Automatically calls {@link LayoutInflater#inflate(int, ViewGroup, boolean)} with the
   *  * {@code root} set to {@code parent} and {@code attachToParent} {@code false}</p>
   *
   * @param inflater The system service used to inflate the generated
   * {@link FragmentWelcomeBinding}.
   * @param parent An optional parent view to be the parent of the generated view.
   * @param attachToParent Whether the inflated layout should be attached to {@code parent}.
   * @return A new instance of {@link FragmentWelcomeBinding}.
   */
  public static FragmentWelcomeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Detached inflation, so bind always sees this layout's own root.
    final View root = inflater.inflate(R.layout.fragment_welcome, parent, false);
    if (attachToParent) {
      // Throws when attaching with a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * <p>Inflates {@link FragmentWelcomeBinding} using the system's layout inflation process from
   * {@code inflater}.</p>
   *
   * <p>Automatically calls {@link LayoutInflater#inflate(int, ViewGroup, boolean)} with the
   *  * {@code root} set to {@code parent} and {@code attachToParent} {@code false}</p>
   *
   * @param inflater The system service used to inflate the generated
   * {@link FragmentWelcomeBinding}.
   * @return A new instance of {@link FragmentWelcomeBinding}.
   */
  public static FragmentWelcomeBinding inflate(LayoutInflater inflater) {
    // Uses a null parent and does not attach.
    return inflate(inflater, null, false);
  }

  /**
   * <p>Binds the {@link FragmentWelcomeBinding} of {@code rootView}.</p>
   *
   * @param rootView The {@code rootView} from
   * {@link androidx.viewbinding.ViewBinding#getRoot()}.
   * @return A new instance of {@link FragmentWelcomeBinding} if {@code rootView} is valid; throws
   * NullPointerException otherwise.
   */
  public static FragmentWelcomeBinding bind(View rootView) {
    int id;
    // Ten child lookups plus the root alias; the first missing child's ID is reported.
    missingId: {
      id = R.id.btnFacebook;
      TextView btnFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btnFacebook == null) {
        break missingId;
      }

      id = R.id.btnGoogle;
      TextView btnGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogle == null) {
        break missingId;
      }

      id = R.id.btn_phone;
      TextView btnPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnPhone == null) {
        break missingId;
      }

      id = R.id.btnPrivacy;
      TextView btnPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacy == null) {
        break missingId;
      }

      id = R.id.btnVk;
      TextView btnVk = ViewBindings.findChildViewById(rootView, id);
      if (btnVk == null) {
        break missingId;
      }

      id = R.id.btnYandex;
      // Found as a plain View because it is the root of an included layout, which gets its own
      // binding below.
      View btnYandex = ViewBindings.findChildViewById(rootView, id);
      if (btnYandex == null) {
        break missingId;
      }
      // The included layout's bind validates its own children and can throw for IDs inside it, not
      // for btnYandex.
      YandexAuthButtonBinding binding_btnYandex = YandexAuthButtonBinding.bind(btnYandex);

      // nsvAuth is the root itself rather than a child lookup, so it can never be missing, but the
      // cast requires a NestedScrollView root.
      NestedScrollView nsvAuth = (NestedScrollView) rootView;

      id = R.id.social_types_container;
      LinearLayout socialTypesContainer = ViewBindings.findChildViewById(rootView, id);
      if (socialTypesContainer == null) {
        break missingId;
      }

      id = R.id.tv_divider;
      TextView tvDivider = ViewBindings.findChildViewById(rootView, id);
      if (tvDivider == null) {
        break missingId;
      }

      id = R.id.tv_social_title;
      TextView tvSocialTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSocialTitle == null) {
        break missingId;
      }

      id = R.id.tv_term_of_use;
      TextView tvTermOfUse = ViewBindings.findChildViewById(rootView, id);
      if (tvTermOfUse == null) {
        break missingId;
      }

      // nsvAuth fills both the root and the nsvAuth field, so getRoot() and nsvAuth are the same
      // object.
      return new FragmentWelcomeBinding(nsvAuth, btnFacebook, btnGoogle,
          btnPhone, btnPrivacy, btnVk, binding_btnYandex, nsvAuth, socialTypesContainer, tvDivider,
          tvSocialTitle, tvTermOfUse);
    }
    // Names only the first missing ID; failures inside the included layout are raised by its own
    // bind instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
