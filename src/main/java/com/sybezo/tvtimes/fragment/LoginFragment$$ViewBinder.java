/*
 * Binds LoginFragment's email and password fields, the sign-in and btnFBLogin buttons and the
 * forgot-password and sign-up texts to their layout views, and routes sign-in clicks to
 * emailLogin. The returned LoginBinding holds the fragment and the sign-in view, so unbind can
 * drop that listener and null every bound field.
 */
package com.sybezo.tvtimes.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sybezo.tvtimes.R;

public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ViewBinder<T> {
  @Override
  public final Unbinder bind(Finder finder, final T target, Object source) {
    LoginBinding<T> viewBinding = new LoginBinding<T>(target);
    View view;
    target.etEmail = (EditText) Finder.a(view = finder.findRequiredView(source, R.id.et_email, "field 'etEmail'"));
    target.etPassword = (EditText) Finder.a(view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'"));
    target.btnSignIn = (Button) Finder.a(view = finder.findRequiredView(source, R.id.btn_signin, "field 'btnSignIn' and method 'emailLogin'"));
    // The sign-in view is kept on the binding because unbind must clear the click listener set
    // just below.
    viewBinding.signInView = view;
    // The listener's callback calls target.emailLogin, which validates the fields before any login
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void a() {
        target.emailLogin();
      }
    });
    target.btnFBLogin = (Button) Finder.a(view = finder.findRequiredView(source, R.id.btn_fb_login, "field 'btnFBLogin'"));
    target.tvForgotPassword = (TextView) Finder.a(view = finder.findRequiredView(source, R.id.tv_forgot_password, "field 'tvForgotPassword'"));
    target.tvSignUp = (TextView) Finder.a(view = finder.findRequiredView(source, R.id.tv_signup, "field 'tvSignUp'"));
    return viewBinding;
  }

  protected static final class LoginBinding<T extends LoginFragment> implements Unbinder {
    private T target;

    View signInView;

    protected LoginBinding(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind twice fails here because the first call nulls target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.etEmail = null;
      target.etPassword = null;
      signInView.setOnClickListener(null);
      target.btnSignIn = null;
      target.btnFBLogin = null;
      target.tvForgotPassword = null;
      target.tvSignUp = null;
      this.target = null;
    }
  }
}
