package com.nd.contentService;

public final class R {

    public R() {
    }

    public static final class drawable {

        public static final int contentservice_ic_circle_default = 2130838707;
        public static final int contentservice_ic_default = 2130838708;

        public drawable() {
        }
    }

    public static final class string {

        public static final int CS_CHECK_DENTRY_NAME_FAILED = 2131232011;
        public static final int CS_CHUNK_NOT_FOUND = 2131232012;
        public static final int CS_CREATE_DENTRY_FAILED = 2131232013;
        public static final int CS_CREATE_SERVICE_FAILED = 2131232014;
        public static final int CS_DELETE_DENTRY_FAILED = 2131232015;
        public static final int CS_DELETE_SERVICE_FAILED = 2131232016;
        public static final int CS_DENTRY_CANNOT_BE_DELETED = 2131232017;
        public static final int CS_DENTRY_EXIST_SAME_NAME = 2131232018;
        public static final int CS_DENTRY_EXPIRED = 2131232019;
        public static final int CS_DENTRY_NOT_ALLOWED_MOVE = 2131232020;
        public static final int CS_DENTRY_NOT_BE_DELETED = 2131232021;
        public static final int CS_DENTRY_NOT_FOUND = 2131232022;
        public static final int CS_DENTRY_NOT_NEED_MOVE = 2131232023;
        public static final int CS_DENTRY_NOT_SHARE = 2131232024;
        public static final int CS_DENTRY_TYPE_NOT_CORRECT = 2131232025;
        public static final int CS_DOMAIN_FORBIDDEN = 2131232026;
        public static final int CS_DOWNLOAD_DENTRY_IS_PACKING = 2131232027;
        public static final int CS_DOWNLOAD_DENTRY_NOT_FOUND = 2131232028;
        public static final int CS_FILESTREAM_NOT_FOUND = 2131232029;
        public static final int CS_FILE_COUNTNOT_COVER = 2131232030;
        public static final int CS_FILE_IS_EXIST = 2131232031;
        public static final int CS_FILE_NAME_IS_EXIST = 2131232032;
        public static final int CS_FILE_NOT_EXIST = 2131232033;
        public static final int CS_FILE_NOT_PACKING = 2131232034;
        public static final int CS_FILE_PROCESS_NOT_FOUND = 2131232035;
        public static final int CS_FILE_TYPE_NOT_CORRECT = 2131232036;
        public static final int CS_IMAGE_CONVERT_FAILED = 2131232037;
        public static final int CS_INFOJSON_CONVERT_FAILED = 2131232038;
        public static final int CS_INODE_NOT_FOUND = 2131232039;
        public static final int CS_INVALID_ARGUMENT = 2131232040;
        public static final int CS_METAJSON_CONVERT_FAILED = 2131232041;
        public static final int CS_MONGODB_OPTION_FAILED = 2131232042;
        public static final int CS_NOT_IN_COMMON_DENTRY = 2131232043;
        public static final int CS_PASSWORD_NOT_CORRECT = 2131232044;
        public static final int CS_RANGE_NG_THUMBNAIL = 2131232045;
        public static final int CS_READ_DENTRY_FAILED = 2131232046;
        public static final int CS_READ_FROM_GRIDFS_FAILED = 2131232047;
        public static final int CS_READ_FROM_S3_FAILER = 2131232048;
        public static final int CS_READ_MONOGODB_CONFIG_FAILED = 2131232049;
        public static final int CS_READ_S3_CONFIG_FAILED = 2131232050;
        public static final int CS_READ_SERVICE_FAILED = 2131232051;
        public static final int CS_REQUIRE_ARGUMENT = 2131232052;
        public static final int CS_REQUIRE_PASSWORD = 2131232053;
        public static final int CS_REQUIRE_TWO_SELECT_ONE = 2131232054;
        public static final int CS_REQUIRE_UPLOAD_FILE = 2131232055;
        public static final int CS_SERVICE_FORBIDDEN = 2131232056;
        public static final int CS_SERVICE_NAME_IS_EXIST = 2131232057;
        public static final int CS_SERVICE_NAME_LENGTH_CROSSED = 2131232058;
        public static final int CS_SERVICE_NOT_FOUND = 2131232059;
        public static final int CS_SESSION_EXPIRED = 2131232060;
        public static final int CS_SESSION_FORBIDDEN = 2131232061;
        public static final int CS_SESSION_IS_EMPTY = 2131232062;
        public static final int CS_SESSION_NOT_FOUND = 2131232063;
        public static final int CS_THUMBNAIL_ERROR = 2131232064;
        public static final int CS_UNKNOWN_DENTRY_TYPE = 2131232065;
        public static final int CS_UNKNOWN_ROLE = 2131232066;
        public static final int CS_UNSUPPORTED_DOWNLOAD_FOLDER = 2131232067;
        public static final int CS_UPDATE_DENTRY_FAILED = 2131232068;
        public static final int CS_UPDATE_SERVICE_FAILED = 2131232069;
        public static final int CS_UPLOAAD_FILE_FAILED = 2131232070;
        public static final int CS_UPLOAD_TO_GRIDFS_FAILED = 2131232071;
        public static final int CS_UPLOAD_TO_S3_FAILED = 2131232072;
        public static final int contentservicesdk_app_name = 2131232601;
        public static final int contentservicesdk_download_fail_file_empty = 2131232602;
        public static final int contentservicesdk_download_fail_url_empty = 2131232603;
        public static final int contentservicesdk_is_download_fail = 2131232604;
        public static final int contentservicesdk_is_downloading = 2131232605;
        public static final int contentservicesdk_is_upload_fail = 2131232606;
        public static final int contentservicesdk_is_uploading = 2131232607;
        public static final int contentservicesdk_network_unavailable = 2131232608;
        public static final int contentservicesdk_unknownhost = 2131232609;
        public static final int contentservicesdk_upload_file_is_empty = 2131232610;
        public static final int contentservicesdk_upload_file_name_path_empty = 2131232611;
        public static final int contentservicesdk_upload_info_is_empty = 2131232612;

        public string() {
        }
    }
}
