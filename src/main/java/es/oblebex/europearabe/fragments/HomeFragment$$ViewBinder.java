/*
 * Connects the four view fields of a HomeFragment to the views of its inflated layout and
 * disconnects them again. bind looks each view up by resource id as a required view and casts it
 * to the field's declared type, and unbind nulls the same four fields so the fragment no longer
 * holds the views.
 */
package es.oblebex.europearabe.fragments;

import android.view.View;

import butterknife.ButterKnife;

import es.oblebex.europearabe.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.swipeContainer, "field 'swipeContainer'");
    target.swipeContainer = finder.castView(view, R.id.swipeContainer, "field 'swipeContainer'");
    // The field name cardView differs from the id filtred_info; the quoted description only names
    // the field in the failure message when the view is absent.
    view = finder.findRequiredView(source, R.id.filtred_info, "field 'cardView'");
    target.cardView = finder.castView(view, R.id.filtred_info, "field 'cardView'");
    view = finder.findRequiredView(source, R.id.textFiltred, "field 'textView'");
    target.textView = finder.castView(view, R.id.textFiltred, "field 'textView'");
  }

  @Override public void unbind(T target) {
    target.rv = null;
    target.swipeContainer = null;
    target.cardView = null;
    target.textView = null;
  }
}
