/*
 * Lists the app's screens, each with a display title that toString returns, e.g. DUNYA prints as
 * "Dünya". Ordinals index FragmentNavigator's fragment array, so adding or reordering constants
 * changes which slot each fragment occupies.
 */
package com.velnoto.ui.fragment;

/** 
 * Enumeration type to define fragment types
 */
public enum FragmentType {
	// enumeration value definitions
	SON_DAKIKA("Son Dakika"),
	SPOR("Spor"), 
	EKONOMI("Ekonomi"), 
	MAGAZIN("Magazin"),
	TEKNOLOJI("Teknoloji"), 
	DUNYA("Dünya"),
	SIYASET("Siyaset"),
	SAGLIK("Sağlık"), 
	GUNLUK_GAZETELER("Günlük Gazeteler"),
	YEREL_GAZETELER("Yerel Gazeteler"),
	YABANCI_GAZETELER("Yabancı Gazeteler"),
	FAVORI_BAGLANTILAR("Favori Bağlantılar"),
	POPULER_LINKLER("Popüler Linkler"),
	ANKETLER("Anketler"),
	/**
	 * ERROR is a screen of its own, with a fragment slot like the rest.
	 */
	ERROR("Hata"),
	MANSETLER("Manşetler"),
	MANSET_DETAY("Manşet Detay"),
	FAVORILER("Favoriler"),
	YEREL_FAVORI_BAGLANTILAR("Yerel Favori Bağlantılar"),
	YABANCI_FAVORI_BAGLANTILAR("Yabancı Favori Bağlantılar"),
	GUNLUK_FAVORI_BAGLANTILAR("Günlük Favori Bağlantılar");
	// fragment title
    public String title;
   
    FragmentType(final String title) {
        this.title = title;
    }
	
    @Override
    public final String toString() {
        return title;
    }
	
}
