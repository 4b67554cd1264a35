package com.unicom.common;

/**
 * Nothing in this class keeps state. It holds only nested groups of constants, so any field can be
 * read without an instance and without setup.
 */
public final class AppResources {

    /**
     * Every field here is a public static final int with a constant initializer. The Java compiler
     * copies each number into every class that reads it. Changing a value here therefore does not
     * reach callers that were already compiled until they are rebuilt, so keep existing numbers
     * stable or rebuild everything that uses them. Because they are constant expressions, these
     * fields can also serve as switch case labels and annotation values.
     */
    public static final class Dimens {
        /**
         * Declarations are sorted by comparing names character by character, not by the numeric
         * suffix, and in the main run each value is one above the line before it. Every value is
         * written out in full, so inserting or moving a line never renumbers its neighbours. A new
         * entry needs a number that no other field here uses. All values start with 0x7f, so they
         * stay below Integer.MAX_VALUE (0x7fffffff) and remain positive when compared as signed
         * ints.
         */
        public static final int y1069                    = 0x7f08031e;
        /**
         * Worked example of the name order: "y1069" and "y107" match up to the fourth character,
         * where '6' is less than '7', so y1069 comes first. The value follows that order, going
         * from 0x7f08031e to 0x7f08031f.
         */
        public static final int y107                     = 0x7f08031f;
        public static final int y1070                    = 0x7f080320;
        public static final int y1071                    = 0x7f080321;
        public static final int y1072                    = 0x7f080322;
        public static final int y1073                    = 0x7f080323;
        public static final int y1074                    = 0x7f080324;
        public static final int y1075                    = 0x7f080325;
        public static final int y1076                    = 0x7f080326;
        public static final int y1077                    = 0x7f080327;
        public static final int y1078                    = 0x7f080328;
        public static final int y1079                    = 0x7f080329;
        /**
         * Same rule: "y108" sorts after "y1079" because '8' is greater than '7' at the fourth
         * character. It takes 0x7f08032a, the next number after y1079's 0x7f080329.
         */
        public static final int y108                     = 0x7f08032a;
        public static final int y1080                    = 0x7f08032b;
        public static final int y1081                    = 0x7f08032c;
        public static final int y1082                    = 0x7f08032d;
        public static final int y1083                    = 0x7f08032e;
        public static final int y1084                    = 0x7f08032f;
        public static final int y1085                    = 0x7f080330;
        public static final int y1086                    = 0x7f080331;
        public static final int y1087                    = 0x7f080332;
        public static final int y1088                    = 0x7f080333;
        public static final int y1089                    = 0x7f080334;
        public static final int y109                     = 0x7f080335;
        public static final int y1090                    = 0x7f080336;
        public static final int y1091                    = 0x7f080337;
        public static final int y1092                    = 0x7f080338;
        public static final int y1093                    = 0x7f080339;
        public static final int y1094                    = 0x7f08033a;
        public static final int y1095                    = 0x7f08033b;
        public static final int y1096                    = 0x7f08033c;
        public static final int y1097                    = 0x7f08033d;
        public static final int y1098                    = 0x7f08033e;
        public static final int y1099                    = 0x7f08033f;
        /**
         * When one name is a prefix of another, the shorter name sorts first. So "y11" sits after
         * "y1099" ('1' beats '0' at the third character) and before "y110". Its value, 0x7f080340,
         * is one above y1099's 0x7f08033f.
         */
        public static final int y11                      = 0x7f080340;
        public static final int y110                     = 0x7f080341;
        public static final int y1100                    = 0x7f080342;
        public static final int y1101                    = 0x7f080343;
        public static final int y1102                    = 0x7f080344;
        public static final int y1103                    = 0x7f080345;
        public static final int y1104                    = 0x7f080346;
        public static final int y1105                    = 0x7f080347;
        public static final int y1106                    = 0x7f080348;
        public static final int y1107                    = 0x7f080349;
        public static final int y1108                    = 0x7f08034a;
        public static final int y1109                    = 0x7f08034b;
        public static final int y111                     = 0x7f08034c;
        public static final int y1110                    = 0x7f08034d;
        public static final int y1111                    = 0x7f08034e;
        public static final int y1112                    = 0x7f08034f;
        public static final int y1113                    = 0x7f080350;
        public static final int y1114                    = 0x7f080351;
        public static final int y1115                    = 0x7f080352;
        public static final int y1116                    = 0x7f080353;
        public static final int y1117                    = 0x7f080354;
        public static final int y1118                    = 0x7f080355;
        public static final int y1119                    = 0x7f080356;
        public static final int y112                     = 0x7f080357;
        public static final int y1120                    = 0x7f080358;
        public static final int y1121                    = 0x7f080359;
        public static final int y1122                    = 0x7f08035a;
        public static final int y1123                    = 0x7f08035b;
        public static final int y1124                    = 0x7f08035c;
        public static final int y1125                    = 0x7f08035d;
        public static final int y1126                    = 0x7f08035e;
        public static final int y1127                    = 0x7f08035f;
        public static final int y1128                    = 0x7f080360;
        public static final int y1129                    = 0x7f080361;
        public static final int y113                     = 0x7f080362;
        public static final int y1130                    = 0x7f080363;
        public static final int y1131                    = 0x7f080364;
        public static final int y1132                    = 0x7f080365;
        public static final int y1133                    = 0x7f080366;
        public static final int y1134                    = 0x7f080367;
        public static final int y1135                    = 0x7f080368;
        public static final int y1136                    = 0x7f080369;
        public static final int y1137                    = 0x7f08036a;
        public static final int y1138                    = 0x7f08036b;
        public static final int y1139                    = 0x7f08036c;
        public static final int y114                     = 0x7f08036d;
        public static final int y1140                    = 0x7f08036e;
        public static final int y1141                    = 0x7f08036f;
        public static final int y1142                    = 0x7f080370;
        public static final int y1143                    = 0x7f080371;
        public static final int y1144                    = 0x7f080372;
        public static final int y1145                    = 0x7f080373;
        public static final int y1146                    = 0x7f080374;
        public static final int y1147                    = 0x7f080375;
        public static final int y1148                    = 0x7f080376;
        public static final int y1149                    = 0x7f080377;
        public static final int y115                     = 0x7f080378;
        public static final int y1150                    = 0x7f080379;
        public static final int y1151                    = 0x7f08037a;
        public static final int y1152                    = 0x7f08037b;
        public static final int y1153                    = 0x7f08037c;
        public static final int y1154                    = 0x7f08037d;
        public static final int y1155                    = 0x7f08037e;
        public static final int y1156                    = 0x7f08037f;
        public static final int y1157                    = 0x7f080380;
        public static final int y1158                    = 0x7f080381;
        public static final int y1159                    = 0x7f080382;
        public static final int y116                     = 0x7f080383;
        public static final int y1160                    = 0x7f080384;
        public static final int y1161                    = 0x7f080385;
        public static final int y1162                    = 0x7f080386;
        public static final int y1163                    = 0x7f080387;
        public static final int y1164                    = 0x7f080388;
        public static final int y1165                    = 0x7f080389;
        public static final int y1166                    = 0x7f08038a;
        public static final int y1167                    = 0x7f08038b;
        public static final int y1168                    = 0x7f08038c;
        public static final int y1169                    = 0x7f08038d;
        public static final int y117                     = 0x7f08038e;
        public static final int y1170                    = 0x7f08038f;
        public static final int y1171                    = 0x7f080390;
        public static final int y1172                    = 0x7f080391;
        public static final int y1173                    = 0x7f080392;
        public static final int y1174                    = 0x7f080393;
        public static final int y1175                    = 0x7f080394;
        public static final int y1176                    = 0x7f080395;
        public static final int y1177                    = 0x7f080396;
        public static final int y1178                    = 0x7f080397;
        public static final int y1179                    = 0x7f080398;
        public static final int y118                     = 0x7f080399;
        public static final int y1180                    = 0x7f08039a;
        public static final int y1181                    = 0x7f08039b;
        public static final int y1182                    = 0x7f08039c;
        public static final int y1183                    = 0x7f08039d;
        public static final int y1184                    = 0x7f08039e;
        public static final int y1185                    = 0x7f08039f;
        public static final int y1186                    = 0x7f0803a0;
        public static final int y1187                    = 0x7f0803a1;
        public static final int y1188                    = 0x7f0803a2;
        public static final int y1189                    = 0x7f0803a3;
        public static final int y119                     = 0x7f0803a4;
        public static final int y1190                    = 0x7f0803a5;
        public static final int y1191                    = 0x7f0803a6;
        public static final int y1192                    = 0x7f0803a7;
        public static final int y1193                    = 0x7f0803a8;
        public static final int y1194                    = 0x7f0803a9;
        public static final int y1195                    = 0x7f0803aa;
        public static final int y1196                    = 0x7f0803ab;
        public static final int y1197                    = 0x7f0803ac;
        public static final int y1198                    = 0x7f0803ad;
        public static final int y1199                    = 0x7f0803ae;
        public static final int y12                      = 0x7f0803af;
        public static final int y120;
        public static final int y1200                    = 0x7f0803b1;
        public static final int y1201                    = 0x7f0803b2;
        public static final int y1202                    = 0x7f0803b3;
        public static final int y1203                    = 0x7f0803b4;
        public static final int y1204                    = 0x7f0803b5;
        public static final int y1205                    = 0x7f0803b6;
        public static final int y1206                    = 0x7f0803b7;
        public static final int y1207                    = 0x7f0803b8;
        public static final int y1208                    = 0x7f0803b9;
        public static final int y1209                    = 0x7f0803ba;
        public static final int y121                     = 0x7f0803bb;
        public static final int y1210                    = 0x7f0803bc;
        public static final int y1211                    = 0x7f0803bd;
        public static final int y1212                    = 0x7f0803be;
        public static final int y1213                    = 0x7f0803bf;
        public static final int y1214                    = 0x7f0803c0;
        public static final int y1215                    = 0x7f0803c1;
        public static final int y1216                    = 0x7f0803c2;
        public static final int y1217                    = 0x7f0803c3;
        public static final int y1218                    = 0x7f0803c4;
        public static final int y1219                    = 0x7f0803c5;
        public static final int y122                     = 0x7f0803c6;
        public static final int y1220                    = 0x7f0803c7;
        public static final int y1221                    = 0x7f0803c8;
        public static final int y1222                    = 0x7f0803c9;
        public static final int y1223                    = 0x7f0803ca;
        public static final int y1224                    = 0x7f0803cb;
        public static final int y1225                    = 0x7f0803cc;
        public static final int y1226                    = 0x7f0803cd;
        public static final int y1227                    = 0x7f0803ce;
        public static final int y1228                    = 0x7f0803cf;
        public static final int y1229                    = 0x7f0803d0;
        public static final int y123                     = 0x7f0803d1;
        public static final int y1230                    = 0x7f0803d2;
        public static final int y1231                    = 0x7f0803d3;
        public static final int y1232                    = 0x7f0803d4;
        public static final int y1233                    = 0x7f0803d5;
        public static final int y1234                    = 0x7f0803d6;
        public static final int y1235                    = 0x7f0803d7;
        public static final int y1236                    = 0x7f0803d8;
        public static final int y1237                    = 0x7f0803d9;
        public static final int y1238                    = 0x7f0803da;
        public static final int y1239                    = 0x7f0803db;
        public static final int y124                     = 0x7f0803dc;
        public static final int y1240                    = 0x7f0803dd;
        public static final int y1241                    = 0x7f0803de;
        public static final int y1242                    = 0x7f0803df;
        public static final int y1243                    = 0x7f0803e0;
        public static final int y1244                    = 0x7f0803e1;
        public static final int y1245                    = 0x7f0803e2;
        public static final int y1246                    = 0x7f0803e3;
        public static final int y1247                    = 0x7f0803e4;
        public static final int y1248                    = 0x7f0803e5;
        public static final int y1249                    = 0x7f0803e6;
        public static final int y125                     = 0x7f0803e7;
        public static final int y1250                    = 0x7f0803e8;
        public static final int y1251                    = 0x7f0803e9;
        public static final int y1252                    = 0x7f0803ea;
        public static final int y1253                    = 0x7f0803eb;
        public static final int y1254                    = 0x7f0803ec;
        public static final int y1255                    = 0x7f0803ed;
        public static final int y1256                    = 0x7f0803ee;
        public static final int y1257                    = 0x7f0803ef;
        public static final int y1258                    = 0x7f0803f0;
        public static final int y1259                    = 0x7f0803f1;
        public static final int y126                     = 0x7f0803f2;
        public static final int y1260                    = 0x7f0803f3;
        public static final int y1261                    = 0x7f0803f4;
        public static final int y1262                    = 0x7f0803f5;
        public static final int y1263                    = 0x7f0803f6;
        public static final int y1264                    = 0x7f0803f7;
        public static final int y1265                    = 0x7f0803f8;
        public static final int y1266                    = 0x7f0803f9;
        public static final int y1267                    = 0x7f0803fa;
        public static final int y1268                    = 0x7f0803fb;
        public static final int y1269                    = 0x7f0803fc;
        public static final int y127                     = 0x7f0803fd;
        public static final int y1270                    = 0x7f0803fe;
        public static final int y1271                    = 0x7f0803ff;
        public static final int y1272                    = 0x7f080400;
        public static final int y1273                    = 0x7f080401;
        public static final int y1274                    = 0x7f080402;
        public static final int y1275                    = 0x7f080403;
        public static final int y1276                    = 0x7f080404;
        public static final int y1277                    = 0x7f080405;
        public static final int y1278                    = 0x7f080406;
        public static final int y1279                    = 0x7f080407;
        public static final int y128                     = 0x7f080408;
        public static final int y1280                    = 0x7f080409;
        /**
         * The y1281 to y1366 names leave the main run here. y1280 ends at 0x7f080409, while y1281
         * starts at 0x7f0807ee, which is 997 higher (0x7ee - 0x409 = 2030 - 1033). This upper
         * block then climbs by one per name up to y1366 at 0x7f080843, covering 86 entries (0x843
         * - 0x7ee = 0x55 = 85, plus one). Do not work out a value in this block from the line
         * above it.
         */
        public static final int y1281                    = 0x7f0807ee;
        public static final int y1282                    = 0x7f0807ef;
        public static final int y1283                    = 0x7f0807f0;
        public static final int y1284                    = 0x7f0807f1;
        public static final int y1285                    = 0x7f0807f2;
        public static final int y1286                    = 0x7f0807f3;
        public static final int y1287                    = 0x7f0807f4;
        public static final int y1288                    = 0x7f0807f5;
        public static final int y1289                    = 0x7f0807f6;
        /**
         * y129 continues the main run directly after y1280: 0x7f080409 + 1 = 0x7f08040a. The nine
         * upper-block lines for y1281 to y1289 sit between the two only because of name order.
         */
        public static final int y129                     = 0x7f08040a;
        public static final int y1290                    = 0x7f0807f7;
        public static final int y1291                    = 0x7f0807f8;
        public static final int y1292                    = 0x7f0807f9;
        public static final int y1293                    = 0x7f0807fa;
        public static final int y1294                    = 0x7f0807fb;
        public static final int y1295                    = 0x7f0807fc;
        public static final int y1296                    = 0x7f0807fd;
        public static final int y1297                    = 0x7f0807fe;
        public static final int y1298                    = 0x7f0807ff;
        public static final int y1299                    = 0x7f080800;
        /**
         * From here to y1366, the two runs alternate by name. Each three-digit name such as y13,
         * y130 or y131 (0x7f08040b, 0x7f08040c, 0x7f08040d) continues the main run. Each
         * four-digit name between them belongs to the upper block. Finding a free number by adding
         * one to the previous line would collide with an existing field in this stretch.
         */
        public static final int y13                      = 0x7f08040b;
        public static final int y130                     = 0x7f08040c;
        public static final int y1300                    = 0x7f080801;
        public static final int y1301                    = 0x7f080802;
        public static final int y1302                    = 0x7f080803;
        public static final int y1303                    = 0x7f080804;
        public static final int y1304                    = 0x7f080805;
        public static final int y1305                    = 0x7f080806;
        public static final int y1306                    = 0x7f080807;
        public static final int y1307                    = 0x7f080808;
        public static final int y1308                    = 0x7f080809;
        public static final int y1309                    = 0x7f08080a;
        public static final int y131                     = 0x7f08040d;
        public static final int y1310                    = 0x7f08080b;
        public static final int y1311                    = 0x7f08080c;
        public static final int y1312                    = 0x7f08080d;
        public static final int y1313                    = 0x7f08080e;
        public static final int y1314                    = 0x7f08080f;
        public static final int y1315                    = 0x7f080810;
        public static final int y1316                    = 0x7f080811;
        public static final int y1317                    = 0x7f080812;
        public static final int y1318                    = 0x7f080813;
        public static final int y1319                    = 0x7f080814;
        public static final int y132                     = 0x7f08040e;
        public static final int y1320                    = 0x7f080815;
        public static final int y1321                    = 0x7f080816;
        public static final int y1322                    = 0x7f080817;
        public static final int y1323                    = 0x7f080818;
        public static final int y1324                    = 0x7f080819;
        public static final int y1325                    = 0x7f08081a;
        public static final int y1326                    = 0x7f08081b;
        public static final int y1327                    = 0x7f08081c;
        public static final int y1328                    = 0x7f08081d;
        public static final int y1329                    = 0x7f08081e;
        public static final int y133                     = 0x7f08040f;
        public static final int y1330                    = 0x7f08081f;
        public static final int y1331                    = 0x7f080820;
        public static final int y1332                    = 0x7f080821;
        public static final int y1333                    = 0x7f080822;
        public static final int y1334                    = 0x7f080823;
        public static final int y1335                    = 0x7f080824;
        public static final int y1336                    = 0x7f080825;
        public static final int y1337                    = 0x7f080826;
        public static final int y1338                    = 0x7f080827;
        public static final int y1339                    = 0x7f080828;
        public static final int y134                     = 0x7f080410;
        public static final int y1340                    = 0x7f080829;
        public static final int y1341                    = 0x7f08082a;
        public static final int y1342                    = 0x7f08082b;
        public static final int y1343                    = 0x7f08082c;
        public static final int y1344                    = 0x7f08082d;
        public static final int y1345                    = 0x7f08082e;
        public static final int y1346                    = 0x7f08082f;
        public static final int y1347                    = 0x7f080830;
        public static final int y1348                    = 0x7f080831;
        public static final int y1349                    = 0x7f080832;
        public static final int y135                     = 0x7f080411;
        public static final int y1350                    = 0x7f080833;
        public static final int y1351                    = 0x7f080834;
        public static final int y1352                    = 0x7f080835;
        public static final int y1353                    = 0x7f080836;
        public static final int y1354                    = 0x7f080837;
        public static final int y1355                    = 0x7f080838;
        public static final int y1356                    = 0x7f080839;
        public static final int y1357                    = 0x7f08083a;
        public static final int y1358                    = 0x7f08083b;
        public static final int y1359                    = 0x7f08083c;
        public static final int y136                     = 0x7f080412;
        public static final int y1360                    = 0x7f08083d;
        public static final int y1361                    = 0x7f08083e;
        public static final int y1362                    = 0x7f08083f;
        public static final int y1363                    = 0x7f080840;
        public static final int y1364                    = 0x7f080841;
        public static final int y1365                    = 0x7f080842;
        public static final int y1366                    = 0x7f080843;
        /**
         * The upper block ended with y1366, and from here each line is again exactly one above its
         * predecessor in the main run. y137 takes 0x7f080413, right after y136 at 0x7f080412.
         */
        public static final int y137                     = 0x7f080413;
        public static final int y138                     = 0x7f080414;
        public static final int y139                     = 0x7f080415;
        public static final int y14                      = 0x7f080416;
        public static final int y140                     = 0x7f080417;
        public static final int y141                     = 0x7f080418;
        public static final int y142                     = 0x7f080419;
        public static final int y143                     = 0x7f08041a;
        public static final int y144                     = 0x7f08041b;
        public static final int y145                     = 0x7f08041c;
        public static final int y146                     = 0x7f08041d;
        public static final int y147                     = 0x7f08041e;
        public static final int y148                     = 0x7f08041f;
        public static final int y149                     = 0x7f080420;
        public static final int y15                      = 0x7f080421;
        public static final int y150                     = 0x7f080422;
        public static final int y151                     = 0x7f080423;
        public static final int y152                     = 0x7f080424;
        public static final int y153                     = 0x7f080425;
        public static final int y154                     = 0x7f080426;
        public static final int y155                     = 0x7f080427;
        public static final int y156                     = 0x7f080428;
        public static final int y157                     = 0x7f080429;
        public static final int y158                     = 0x7f08042a;
        public static final int y159                     = 0x7f08042b;
        public static final int y16                      = 0x7f08042c;
        public static final int y160                     = 0x7f08042d;
        public static final int y161                     = 0x7f08042e;
        public static final int y162                     = 0x7f08042f;
        public static final int y163                     = 0x7f080430;
        public static final int y164                     = 0x7f080431;
        public static final int y165                     = 0x7f080432;
        public static final int y166                     = 0x7f080433;
        public static final int y167                     = 0x7f080434;
        public static final int y168                     = 0x7f080435;
        public static final int y169                     = 0x7f080436;
        public static final int y17                      = 0x7f080437;
        public static final int y170                     = 0x7f080438;
        public static final int y171                     = 0x7f080439;
        public static final int y172                     = 0x7f08043a;
        public static final int y173                     = 0x7f08043b;
        public static final int y174                     = 0x7f08043c;
        public static final int y175                     = 0x7f08043d;
        public static final int y176                     = 0x7f08043e;
        public static final int y177                     = 0x7f08043f;
        public static final int y178                     = 0x7f080440;
        public static final int y179                     = 0x7f080441;
        public static final int y18                      = 0x7f080442;
        public static final int y180                     = 0x7f080443;
        public static final int y181                     = 0x7f080444;
        public static final int y182                     = 0x7f080445;
        public static final int y183                     = 0x7f080446;
        public static final int y184                     = 0x7f080447;
        public static final int y185                     = 0x7f080448;
        public static final int y186                     = 0x7f080449;
        public static final int y187                     = 0x7f08044a;
        public static final int y188                     = 0x7f08044b;
        public static final int y189                     = 0x7f08044c;
        public static final int y19                      = 0x7f08044d;
        public static final int y190                     = 0x7f08044e;
        public static final int y191                     = 0x7f08044f;
        public static final int y192                     = 0x7f080450;
        public static final int y193                     = 0x7f080451;
        public static final int y194                     = 0x7f080452;
        public static final int y195                     = 0x7f080453;
        public static final int y196                     = 0x7f080454;
        public static final int y197                     = 0x7f080455;
        public static final int y198                     = 0x7f080456;
        public static final int y199                     = 0x7f080457;
        /**
         * "y2" sorts after "y199" because '2' is greater than '1' at the second character. It
         * continues the run at 0x7f080458, one past y199's 0x7f080457. The same thing happens at
         * y3 further down, right after y299.
         */
        public static final int y2                       = 0x7f080458;
        public static final int y20                      = 0x7f080459;
        public static final int y200                     = 0x7f08045a;
        public static final int y201                     = 0x7f08045b;
        public static final int y202                     = 0x7f08045c;
        public static final int y203                     = 0x7f08045d;
        public static final int y204                     = 0x7f08045e;
        public static final int y205                     = 0x7f08045f;
        public static final int y206                     = 0x7f080460;
        public static final int y207                     = 0x7f080461;
        public static final int y208                     = 0x7f080462;
        public static final int y209                     = 0x7f080463;
        public static final int y21                      = 0x7f080464;
        public static final int y210                     = 0x7f080465;
        public static final int y211                     = 0x7f080466;
        public static final int y212                     = 0x7f080467;
        public static final int y213                     = 0x7f080468;
        public static final int y214                     = 0x7f080469;
        public static final int y215                     = 0x7f08046a;
        public static final int y216                     = 0x7f08046b;
        public static final int y217                     = 0x7f08046c;
        public static final int y218                     = 0x7f08046d;
        public static final int y219                     = 0x7f08046e;
        public static final int y22                      = 0x7f08046f;
        public static final int y220                     = 0x7f080470;
        public static final int y221                     = 0x7f080471;
        public static final int y222                     = 0x7f080472;
        public static final int y223                     = 0x7f080473;
        public static final int y224                     = 0x7f080474;
        public static final int y225                     = 0x7f080475;
        public static final int y226                     = 0x7f080476;
        public static final int y227                     = 0x7f080477;
        public static final int y228                     = 0x7f080478;
        public static final int y229                     = 0x7f080479;
        public static final int y23                      = 0x7f08047a;
        public static final int y230                     = 0x7f08047b;
        public static final int y231                     = 0x7f08047c;
        public static final int y232                     = 0x7f08047d;
        public static final int y233                     = 0x7f08047e;
        public static final int y234                     = 0x7f08047f;
        public static final int y235                     = 0x7f080480;
        public static final int y236                     = 0x7f080481;
        public static final int y237                     = 0x7f080482;
        public static final int y238                     = 0x7f080483;
        public static final int y239                     = 0x7f080484;
        public static final int y24                      = 0x7f080485;
        public static final int y240                     = 0x7f080486;
        public static final int y241                     = 0x7f080487;
        public static final int y242                     = 0x7f080488;
        public static final int y243                     = 0x7f080489;
        public static final int y244                     = 0x7f08048a;
        public static final int y245                     = 0x7f08048b;
        public static final int y246                     = 0x7f08048c;
        public static final int y247                     = 0x7f08048d;
        public static final int y248                     = 0x7f08048e;
        public static final int y249                     = 0x7f08048f;
        public static final int y25                      = 0x7f080490;
        public static final int y250                     = 0x7f080491;
        public static final int y251                     = 0x7f080492;
        public static final int y252                     = 0x7f080493;
        public static final int y253                     = 0x7f080494;
        public static final int y254                     = 0x7f080495;
        public static final int y255                     = 0x7f080496;
        public static final int y256                     = 0x7f080497;
        public static final int y257                     = 0x7f080498;
        public static final int y258                     = 0x7f080499;
        public static final int y259                     = 0x7f08049a;
        public static final int y26                      = 0x7f08049b;
        public static final int y260                     = 0x7f08049c;
        public static final int y261                     = 0x7f08049d;
        public static final int y262                     = 0x7f08049e;
        public static final int y263                     = 0x7f08049f;
        public static final int y264                     = 0x7f0804a0;
        public static final int y265                     = 0x7f0804a1;
        public static final int y266                     = 0x7f0804a2;
        public static final int y267                     = 0x7f0804a3;
        public static final int y268                     = 0x7f0804a4;
        public static final int y269                     = 0x7f0804a5;
        public static final int y27                      = 0x7f0804a6;
        public static final int y270                     = 0x7f0804a7;
        public static final int y271                     = 0x7f0804a8;
        public static final int y272                     = 0x7f0804a9;
        public static final int y273                     = 0x7f0804aa;
        public static final int y274                     = 0x7f0804ab;
        public static final int y275                     = 0x7f0804ac;
        public static final int y276                     = 0x7f0804ad;
        public static final int y277                     = 0x7f0804ae;
        public static final int y278                     = 0x7f0804af;
        public static final int y279                     = 0x7f0804b0;
        public static final int y28                      = 0x7f0804b1;
        public static final int y280                     = 0x7f0804b2;
        public static final int y281                     = 0x7f0804b3;
        public static final int y282                     = 0x7f0804b4;
        public static final int y283                     = 0x7f0804b5;
        public static final int y284                     = 0x7f0804b6;
        public static final int y285                     = 0x7f0804b7;
        public static final int y286                     = 0x7f0804b8;
        public static final int y287                     = 0x7f0804b9;
        public static final int y288                     = 0x7f0804ba;
        public static final int y289                     = 0x7f0804bb;
        public static final int y29                      = 0x7f0804bc;
        public static final int y290                     = 0x7f0804bd;
        public static final int y291                     = 0x7f0804be;
        public static final int y292                     = 0x7f0804bf;
        public static final int y293                     = 0x7f0804c0;
        public static final int y294                     = 0x7f0804c1;
        public static final int y295                     = 0x7f0804c2;
        public static final int y296                     = 0x7f0804c3;
        public static final int y297                     = 0x7f0804c4;
        public static final int y298                     = 0x7f0804c5;
        public static final int y299                     = 0x7f0804c6;
        /**
         * y3 takes 0x7f0804c7, one above y299's 0x7f0804c6, and y30 follows at 0x7f0804c8.
         * Single-digit names therefore fall wherever the name order places them, not at the start
         * of the list.
         */
        public static final int y3                       = 0x7f0804c7;
        public static final int y30                      = 0x7f0804c8;
        public static final int y300                     = 0x7f0804c9;
        public static final int y301                     = 0x7f0804ca;
        public static final int y302                     = 0x7f0804cb;
        public static final int y303                     = 0x7f0804cc;
        public static final int y304                     = 0x7f0804cd;
        public static final int y305                     = 0x7f0804ce;
        public static final int y306                     = 0x7f0804cf;
        public static final int y307                     = 0x7f0804d0;
        public static final int y308                     = 0x7f0804d1;
        public static final int y309                     = 0x7f0804d2;
        public static final int y31                      = 0x7f0804d3;
        public static final int y310                     = 0x7f0804d4;
        public static final int y311                     = 0x7f0804d5;
        public static final int y312                     = 0x7f0804d6;
        public static final int y313                     = 0x7f0804d7;
        public static final int y314                     = 0x7f0804d8;
        public static final int y315                     = 0x7f0804d9;
        public static final int y316                     = 0x7f0804da;
        public static final int y317                     = 0x7f0804db;
        public static final int y318                     = 0x7f0804dc;
        public static final int y319                     = 0x7f0804dd;
        public static final int y32                      = 0x7f0804de;
        public static final int y320                     = 0x7f0804df;
        public static final int y321                     = 0x7f0804e0;
        public static final int y322                     = 0x7f0804e1;
        public static final int y323                     = 0x7f0804e2;
        public static final int y324                     = 0x7f0804e3;
        public static final int y325                     = 0x7f0804e4;
        public static final int y326                     = 0x7f0804e5;
        public static final int y327                     = 0x7f0804e6;
        public static final int y328                     = 0x7f0804e7;
        public static final int y329                     = 0x7f0804e8;
        public static final int y33                      = 0x7f0804e9;
        public static final int y330                     = 0x7f0804ea;
        public static final int y331                     = 0x7f0804eb;
        public static final int y332                     = 0x7f0804ec;
        public static final int y333                     = 0x7f0804ed;
        public static final int y334                     = 0x7f0804ee;
        public static final int y335                     = 0x7f0804ef;
        public static final int y336                     = 0x7f0804f0;
        public static final int y337                     = 0x7f0804f1;
        public static final int y338                     = 0x7f0804f2;
        public static final int y339                     = 0x7f0804f3;
        public static final int y34                      = 0x7f0804f4;
        public static final int y340                     = 0x7f0804f5;
        public static final int y341                     = 0x7f0804f6;
        public static final int y342                     = 0x7f0804f7;
        public static final int y343                     = 0x7f0804f8;
        public static final int y344                     = 0x7f0804f9;
        public static final int y345                     = 0x7f0804fa;
        /**
         * This is the highest value in the main run, 0x7f0804fb. The main run starts at 0x7f08031e
         * and stays below the upper block's first value, 0x7f0807ee, so the two ranges never
         * overlap and no two numbers written in this class are equal. Any value added later must
         * keep clear of both ranges.
         */
        public static final int y346                     = 0x7f0804fb;
    }
}
