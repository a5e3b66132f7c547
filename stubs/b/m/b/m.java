/*
 * Stand-in for the support library's Fragment, under the shrunk name that the app's fragments
 * extend. It hands on to the framework's android.app.Fragment: each framework callback calls the
 * framework's own super, so a fragment that only sets P in place of super still runs it, and then
 * the shrunk method that the fragments override.
 */
package b.m.b;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

public class m extends Fragment {
    /** Set where a callback of the support Fragment has run. */
    public boolean P;
    /** Has options menu. */
    public boolean N;
    /** Hidden. */
    public boolean K;
    /** The host. */
    public final Host E = new Host();

    public final class Host {
        /** Rebuilds the options menu with the fragment's N. */
        public void m() {
            setHasOptionsMenu(N);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        P(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        S(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        V(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return W(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        q0(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        m0();
    }

    @Override
    public void onPause() {
        super.onPause();
        h0();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Y();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        X();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Z();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        K = hidden;
    }

    public void P(Context context) {
        P = true;
    }

    public void S(Bundle savedInstanceState) {
        P = true;
    }

    public void V(Menu menu, MenuInflater inflater) {
    }

    public View W(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void q0(View view, Bundle savedInstanceState) {
    }

    public void m0() {
        P = true;
    }

    public void h0() {
        P = true;
    }

    public void Y() {
        P = true;
    }

    public void X() {
        P = true;
    }

    public void Z() {
        P = true;
    }

    public final Resources C() {
        return getResources();
    }

    public final String G(int resId) {
        return getString(resId);
    }

    public final Activity k() {
        return getActivity();
    }

    public final LayoutInflater u() {
        return getLayoutInflater();
    }

    public final boolean I() {
        return isAdded();
    }
}
