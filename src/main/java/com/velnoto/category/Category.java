/*
 * Defines the fixed set of link categories, each pairing a lowercase key string with a
 * human-readable label that is set once by the constructor.
 */
package com.velnoto.category;

public enum Category {
	
	// Call this as Category.POPULERSITELER.key
	
    POPULERSITELER("populersiteler", "Populer Siteler"),
    OLMAZSAOLMAZ("olmazsaolmazlinks", "Olmazsa Olmaz"),
    SPOR("sporlinks", "Spor Siteleri"),
    ONLINETEL("onlinetellinks", "Online Televizyonlar"),
    ONLINERADYO("onlineradlinks", "Online Radyolar"),
    FILMDIZI("filmdizilinks", "Film ve Diziler"),
    /**
     * The Unicode escapes keep the Turkish letters in labels correct whatever encoding the source
     * file is compiled with.
     */
    ALISVERIS("alisverislinks", "Al\u0131\u015fveri\u015f Siteleri"),
    TURIZM("turizmseyahatlinks", "Turizm ve Seyahat"),
    EMLAK("emlaklinks", "Emlak"),
    BILGISAYAR("bilgteklinks", "Bilgisayar ve Teknoloji"),
    KADIN("kadinguzelliklinks", "Kad\u0131n ve G\u00fczellik"),
    EKONOMI("ekonomilinks", "Ekonomi"),
    BANKALAR("banklinks", "Bankalar"),
    SAGLIK("sagliklinks", "Sa\u011fl\u0131k"),
    HABER("habermedyalinks", "Haber Medya"),
    DERGILER("dergilerlinks", "Dergiler"),
    OYUN("oyunlinks", "Oyun");	
    
    /**
     * Keys do not follow one pattern: most end in "links" and the first does not, so a key cannot
     * be derived from the constant's name.
     */
    public String key;
    public String label;
    
    Category(String key, String label) {
		this.key = key;
		this.label = label;
	}
        
}
