package app.elrenor.zdepthshadowlayout;

public final class R {
    public static final class attr {
        public static final int z_depth = 2130772227;
        public static final int z_depth_animDuration = 2130772234;
        public static final int z_depth_doAnim = 2130772235;
        public static final int z_depth_padding = 2130772229;
        public static final int z_depth_paddingBottom = 2130772233;
        public static final int z_depth_paddingLeft = 2130772230;
        public static final int z_depth_paddingRight = 2130772232;
        public static final int z_depth_paddingTop = 2130772231;
        public static final int z_depth_shape = 2130772228;
    }

    public static final class id {
        public static final int oval = 2131689569;
        public static final int rect = 2131689570;
        public static final int z_depth0 = 2131689563;
        public static final int z_depth1 = 2131689564;
        public static final int z_depth2 = 2131689565;
        public static final int z_depth3 = 2131689566;
        public static final int z_depth4 = 2131689567;
        public static final int z_depth5 = 2131689568;
    }

    public static final class string {
        public static final int app_name = 2131165338;
    }

    public static final class styleable {
        public static final int ZDepthShadowLayout_z_depth = 0;
        public static final int ZDepthShadowLayout_z_depth_animDuration = 7;
        public static final int ZDepthShadowLayout_z_depth_doAnim = 8;
        public static final int ZDepthShadowLayout_z_depth_padding = 2;
        public static final int ZDepthShadowLayout_z_depth_paddingBottom = 6;
        public static final int ZDepthShadowLayout_z_depth_paddingLeft = 3;
        public static final int ZDepthShadowLayout_z_depth_paddingRight = 5;
        public static final int ZDepthShadowLayout_z_depth_paddingTop = 4;
        public static final int ZDepthShadowLayout_z_depth_shape = 1;
        public static final int[] ZDepthShadowLayout = new int[]{R.attr.z_depth, R.attr.z_depth_shape, R.attr.z_depth_padding, R.attr.z_depth_paddingLeft, R.attr.z_depth_paddingTop, R.attr.z_depth_paddingRight, R.attr.z_depth_paddingBottom, R.attr.z_depth_animDuration, R.attr.z_depth_doAnim};
    }
}
