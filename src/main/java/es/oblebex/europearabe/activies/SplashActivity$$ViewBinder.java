package es.oblebex.europearabe.activies;

import android.view.View;

import butterknife.ButterKnife;

import es.oblebex.europearabe.R;

/**
 * Binds the splash title view by id; unbind drops the reference.
 */
public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.splashText, "field 'title'");
    target.title = finder.castView(view, R.id.splashText, "field 'title'");
  }

  @Override public void unbind(T target) {
    target.title = null;
  }
}
