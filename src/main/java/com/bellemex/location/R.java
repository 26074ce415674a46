package com.bellemex.location;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int app=0x7f020000;
        public static final int bug_error=0x7f020001;
        public static final int cancel=0x7f020002;
        public static final int error=0x7f020003;
        public static final int icon=0x7f020004;
        public static final int info=0x7f020005;
        public static final int map_go=0x7f020006;
        public static final int marker=0x7f020007;
        public static final int satellite=0x7f020008;
        public static final int search=0x7f020009;
        public static final int street=0x7f02000a;
    }
    public static final class id {
        public static final int address_calculate=0x7f05000d;
        public static final int cancel=0x7f05000a;
        public static final int checkbox_address=0x7f050000;
        public static final int city_label=0x7f050006;
        public static final int contact_city=0x7f050007;
        public static final int contact_country=0x7f050009;
        public static final int contact_label=0x7f050008;
        public static final int contact_postalcode=0x7f050003;
        public static final int contact_postalcode_label=0x7f050002;
        public static final int contact_street=0x7f050005;
        public static final int contact_street_label=0x7f050004;
        public static final int group1=0x7f050015;
        public static final int home=0x7f05000f;
        public static final int mapView=0x7f05000e;
        public static final int quit=0x7f050013;
        public static final int satellite=0x7f050016;
        public static final int satelliteview=0x7f050010;
        public static final int street=0x7f050017;
        public static final int streetview=0x7f050011;
        public static final int support=0x7f050014;
        public static final int widget31=0x7f050001;
        public static final int widget39=0x7f05000c;
        public static final int widget40=0x7f05000b;
        public static final int zoomcontrols=0x7f050012;
    }
    public static final class layout {
        public static final int main=0x7f030000;
        public static final int map=0x7f030001;
    }
    public static final class menu {
        public static final int mapmenu=0x7f040000;
        public static final int menu=0x7f040001;
    }
    public static final class string {
        public static final int app_name=0x7f060001;
        public static final int hello=0x7f060000;
        public static final int map=0x7f060002;
    }
}
