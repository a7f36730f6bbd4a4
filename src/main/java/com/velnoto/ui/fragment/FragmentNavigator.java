/*
 * Keeps one shared LoadableFragment per FragmentType and routes navigation requests to a
 * NavigationHandler. The fragments array is indexed by enum ordinal, so getFragment is a plain
 * lookup and each type always maps to the same instance. showFragment and showFragmentOfType do no
 * fragment work themselves: they wrap the call's arguments in a NavigationRequest and send it as a
 * message, and the handler performs the load and the fragment transaction. The listener, when set,
 * is told after navigations the handler completes.
 */
package com.velnoto.ui.fragment;

import android.support.v7.app.AppCompatActivity;

import com.velnoto.loaders.request.FragmentRequest;

public final class FragmentNavigator {	
	/**
	 * Needs setActivity called on it before requests take effect; without an activity the handler
	 * ignores them.
	 */
	public NavigationHandler handler;
	public LoadableFragment[] fragments;
	// callback
    public NavigationListener listener;
    
    /**
     * Every FragmentType constant needs a line here; a missing one leaves a null slot that
     * getFragment returns.
     * NavigatorHolder is the only place that builds the navigator.
     */
    FragmentNavigator() {   
    	this.handler = new NavigationHandler(this);
    	// Sized by the number of enum constants, currently 21, so slot i holds the fragment for
    	// the constant whose ordinal is i.
    	this.fragments = new LoadableFragment[FragmentType.values().length];
    	// create fragment instances
    	this.fragments[FragmentType.SON_DAKIKA.ordinal()] = new SonDakikaFragment();
    	this.fragments[FragmentType.SPOR.ordinal()] = new SporFragment();
    	this.fragments[FragmentType.EKONOMI.ordinal()] = new EkonomiFragment();
    	this.fragments[FragmentType.MAGAZIN.ordinal()] = new MagazinFragment();
    	this.fragments[FragmentType.TEKNOLOJI.ordinal()] = new TeknolojiFragment();
    	this.fragments[FragmentType.DUNYA.ordinal()] = new DunyaFragment();
    	this.fragments[FragmentType.SIYASET.ordinal()] = new SiyasetFragment();
    	this.fragments[FragmentType.SAGLIK.ordinal()] = new SaglikFragment();    	    	
    	this.fragments[FragmentType.GUNLUK_GAZETELER.ordinal()] = new GazetelerFragment();
    	this.fragments[FragmentType.YEREL_GAZETELER.ordinal()] = new YerelGazetelerFragment();
    	this.fragments[FragmentType.YABANCI_GAZETELER.ordinal()] = new YabanciGazetelerFragment();
    	this.fragments[FragmentType.FAVORI_BAGLANTILAR.ordinal()] = new FavoriBaglantilarFragment();
    	this.fragments[FragmentType.POPULER_LINKLER.ordinal()] = new PopulerLinklerFragment();
    	this.fragments[FragmentType.ANKETLER.ordinal()] = new AnketlerFragment();
    	this.fragments[FragmentType.ERROR.ordinal()] = new ErrorFragment();
    	this.fragments[FragmentType.MANSETLER.ordinal()] = new MansetlerFragment();
    	this.fragments[FragmentType.MANSET_DETAY.ordinal()] = new MansetDetayFragment();
    	this.fragments[FragmentType.FAVORILER.ordinal()] = new FavorilerFragment();
    	this.fragments[FragmentType.YEREL_FAVORI_BAGLANTILAR.ordinal()] = new YerelFavoriBaglantilarFragment();
    	this.fragments[FragmentType.YABANCI_FAVORI_BAGLANTILAR.ordinal()] = new YabanciFavoriBaglantilarFragment();
    	this.fragments[FragmentType.GUNLUK_FAVORI_BAGLANTILAR.ordinal()] = new GunlukFavoriBaglantilarFragment();
    }
        
    /**
     * For example DUNYA has ordinal 5, so this returns fragments[5], the DunyaFragment built in
     * the constructor.
     */
    public final LoadableFragment getFragment(final FragmentType fragmentType) {
    	return this.fragments[fragmentType.ordinal()];
    }
           
    /**
     * With addToBackStack the fragment slides in on the back stack.
     */
    public final void showFragment(final AppCompatActivity activity, final LoadableFragment target, final FragmentRequest request, final boolean addToBackStack) {
    	// Message code 0 carries the request; the transaction happens later when the handler
    	// processes it, not during this call.
    	this.handler.sendMessage(this.handler.obtainMessage(0, new NavigationRequest(this, activity, target, request, addToBackStack)));    	
    }
    
    public final void showFragmentOfType(final AppCompatActivity activity, final FragmentType fragmentType, final FragmentRequest request, final boolean addToBackStack) {
    	this.showFragment(activity, this.getFragment(fragmentType), request, addToBackStack);    	
    }
    	
}
