/*
 * Maps data-binding layout ids to generated binding classes for six layouts. It first turns the
 * layout resource id into a local constant through INTERNAL_LAYOUT_ID_LOOKUP, then uses the root
 * view's tag to pick the default or xlarge binding. getLayoutId does the reverse lookup from tag
 * to layout id, convertBrIdToString names binding variable ids, and collectDependencies adds the
 * base adapters mapper.
 */
package com.obvelia.medical.obvelia;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvelia.medical.obvelia.databinding.EmailVerificationBindingImpl;
import com.obvelia.medical.obvelia.databinding.EnterPhoneNoBindingImpl;
import com.obvelia.medical.obvelia.databinding.LoginEmailBindingImpl;
import com.obvelia.medical.obvelia.databinding.LoginEmailBindingXlargeImpl;
import com.obvelia.medical.obvelia.databinding.LoginFirstBindingImpl;
import com.obvelia.medical.obvelia.databinding.NoNumberLinkedBindingImpl;
import com.obvelia.medical.obvelia.databinding.SignupBindingImpl;
import com.obvelia.medical.obvelia.databinding.SignupBindingXlargeImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
   * means the layout is not one of these six.
   */
  private static final int LAYOUT_EMAILVERIFICATION = 1;

  private static final int LAYOUT_ENTERPHONENO = 2;

  private static final int LAYOUT_LOGINEMAIL = 3;

  private static final int LAYOUT_LOGINFIRST = 4;

  private static final int LAYOUT_NONUMBERLINKED = 5;

  private static final int LAYOUT_SIGNUP = 6;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.email_verification, LAYOUT_EMAILVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.enter_phone_no, LAYOUT_ENTERPHONENO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_email, LAYOUT_LOGINEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_first, LAYOUT_LOGINFIRST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.no_number_linked, LAYOUT_NONUMBERLINKED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.signup, LAYOUT_SIGNUP);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id not in the table gives 0, the check below fails and null is returned.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag names the folder variant and layout, such as "layout-xlarge/login_email_0" for a
      // login_email inflated from the xlarge folder, which selects LoginEmailBindingXlargeImpl.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_EMAILVERIFICATION: {
          if ("layout/email_verification_0".equals(tag)) {
            return new EmailVerificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for email_verification is invalid. Received: " + tag);
        }
        case  LAYOUT_ENTERPHONENO: {
          if ("layout/enter_phone_no_0".equals(tag)) {
            return new EnterPhoneNoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for enter_phone_no is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINEMAIL: {
          // login_email and signup each have two accepted tags; since the tags differ, the order
          // of the checks does not change which binding is returned.
          if ("layout-xlarge/login_email_0".equals(tag)) {
            return new LoginEmailBindingXlargeImpl(component, view);
          }
          if ("layout/login_email_0".equals(tag)) {
            return new LoginEmailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_email is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINFIRST: {
          if ("layout/login_first_0".equals(tag)) {
            return new LoginFirstBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_first is invalid. Received: " + tag);
        }
        case  LAYOUT_NONUMBERLINKED: {
          if ("layout/no_number_linked_0".equals(tag)) {
            return new NoNumberLinkedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for no_number_linked is invalid. Received: " + tag);
        }
        case  LAYOUT_SIGNUP: {
          if ("layout/signup_0".equals(tag)) {
            return new SignupBindingImpl(component, view);
          }
          if ("layout-xlarge/signup_0".equals(tag)) {
            return new SignupBindingXlargeImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for signup is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The multi-view form returns null in every case; for a known layout it only enforces that the
    // first view has a tag.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag, and any tag not in the table, gives 0.
    if (tag == null) {
      return 0;
    }
    // Both variant tags of a layout map to the same resource id, so "layout-xlarge/signup_0" and
    // "layout/signup_0" both return R.layout.signup.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry, so only 0 and 1 have names.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Only the base adapters mapper is listed; the result list is created with capacity 1 to
    // match.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Binding variable names by id: 0 is "_all" and 1 is "login".
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "login");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Eight tags, one per layout variant; the capacity of 8 matches that count.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/email_verification_0", R.layout.email_verification);
      sKeys.put("layout/enter_phone_no_0", R.layout.enter_phone_no);
      sKeys.put("layout-xlarge/login_email_0", R.layout.login_email);
      sKeys.put("layout/login_email_0", R.layout.login_email);
      sKeys.put("layout/login_first_0", R.layout.login_first);
      sKeys.put("layout/no_number_linked_0", R.layout.no_number_linked);
      sKeys.put("layout/signup_0", R.layout.signup);
      sKeys.put("layout-xlarge/signup_0", R.layout.signup);
    }
  }
}
