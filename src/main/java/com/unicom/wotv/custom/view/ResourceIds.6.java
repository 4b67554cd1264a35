package com.unicom.wotv.custom.view;

/**
 * Every constant here is a compile-time constant (a static final int with a literal initializer),
 * so javac copies the number into each class that reads it. After changing a value, recompile
 * every user, or it keeps the old number.
 */
public final class ResourceIds {

    /**
     * Names are held as given. Values follow the string order of the names, not their numeric
     * order, so the number after the y never predicts where an entry sits. The same run holds
     * every value from y1210 to y1280 and from y129 to the end of the table; only y1281 to y1366
     * lie apart.
     */
    public static final class Dimen {
        /**
         * This is the lowest value in the table and the start of the first consecutive run. Each
         * following name in string order adds one: y1210 = 2131231676, y1211 = 2131231677, y1219 =
         * 2131231685.
         */
        public static final int y1210 = 2131231676;
        public static final int y1211 = 2131231677;
        public static final int y1212 = 2131231678;
        public static final int y1213 = 2131231679;
        public static final int y1214 = 2131231680;
        public static final int y1215 = 2131231681;
        public static final int y1216 = 2131231682;
        public static final int y1217 = 2131231683;
        public static final int y1218 = 2131231684;
        public static final int y1219 = 2131231685;
        /**
         * In string order y122 comes after y1219 and before y1220, so it takes the next number:
         * y1219 = 2131231685, y122 = 2131231686, y1220 = 2131231687. Moving or renaming an entry
         * here would break the one-step spacing its neighbours rely on.
         */
        public static final int y122 = 2131231686;
        public static final int y1220 = 2131231687;
        public static final int y1221 = 2131231688;
        public static final int y1222 = 2131231689;
        public static final int y1223 = 2131231690;
        public static final int y1224 = 2131231691;
        public static final int y1225 = 2131231692;
        public static final int y1226 = 2131231693;
        public static final int y1227 = 2131231694;
        public static final int y1228 = 2131231695;
        public static final int y1229 = 2131231696;
        public static final int y123 = 2131231697;
        public static final int y1230 = 2131231698;
        public static final int y1231 = 2131231699;
        public static final int y1232 = 2131231700;
        public static final int y1233 = 2131231701;
        public static final int y1234 = 2131231702;
        public static final int y1235 = 2131231703;
        public static final int y1236 = 2131231704;
        public static final int y1237 = 2131231705;
        public static final int y1238 = 2131231706;
        public static final int y1239 = 2131231707;
        public static final int y124 = 2131231708;
        public static final int y1240 = 2131231709;
        public static final int y1241 = 2131231710;
        public static final int y1242 = 2131231711;
        public static final int y1243 = 2131231712;
        public static final int y1244 = 2131231713;
        public static final int y1245 = 2131231714;
        public static final int y1246 = 2131231715;
        public static final int y1247 = 2131231716;
        public static final int y1248 = 2131231717;
        public static final int y1249 = 2131231718;
        public static final int y125 = 2131231719;
        public static final int y1250 = 2131231720;
        public static final int y1251 = 2131231721;
        public static final int y1252 = 2131231722;
        public static final int y1253 = 2131231723;
        public static final int y1254 = 2131231724;
        public static final int y1255 = 2131231725;
        public static final int y1256 = 2131231726;
        public static final int y1257 = 2131231727;
        public static final int y1258 = 2131231728;
        public static final int y1259 = 2131231729;
        public static final int y126 = 2131231730;
        public static final int y1260 = 2131231731;
        public static final int y1261 = 2131231732;
        public static final int y1262 = 2131231733;
        public static final int y1263 = 2131231734;
        public static final int y1264 = 2131231735;
        public static final int y1265 = 2131231736;
        public static final int y1266 = 2131231737;
        public static final int y1267 = 2131231738;
        public static final int y1268 = 2131231739;
        public static final int y1269 = 2131231740;
        public static final int y127 = 2131231741;
        public static final int y1270 = 2131231742;
        public static final int y1271 = 2131231743;
        public static final int y1272 = 2131231744;
        public static final int y1273 = 2131231745;
        public static final int y1274 = 2131231746;
        public static final int y1275 = 2131231747;
        public static final int y1276 = 2131231748;
        public static final int y1277 = 2131231749;
        public static final int y1278 = 2131231750;
        public static final int y1279 = 2131231751;
        /**
         * This entry is still in the first run, between y1279 = 2131231751 and y1280 = 2131231753.
         */
        public static final int y128 = 2131231752;
        public static final int y1280 = 2131231753;
        /**
         * From here through y1366 the values form a separate run. It starts 997 above the number
         * before it (2131232750 - 2131231753 = 997) and still climbs by one per name in string
         * order. Mixed into it are y129 to y136, which keep the lower run's numbers.
         */
        public static final int y1281 = 2131232750;
        public static final int y1282 = 2131232751;
        public static final int y1283 = 2131232752;
        public static final int y1284 = 2131232753;
        public static final int y1285 = 2131232754;
        public static final int y1286 = 2131232755;
        public static final int y1287 = 2131232756;
        public static final int y1288 = 2131232757;
        public static final int y1289 = 2131232758;
        /**
         * This is back in the lower run, one past y1280: 2131231753 + 1 = 2131231754. The higher
         * run sits on either side of it, so neighbouring lines here can differ by several hundred.
         */
        public static final int y129 = 2131231754;
        public static final int y1290 = 2131232759;
        public static final int y1291 = 2131232760;
        public static final int y1292 = 2131232761;
        public static final int y1293 = 2131232762;
        public static final int y1294 = 2131232763;
        public static final int y1295 = 2131232764;
        public static final int y1296 = 2131232765;
        public static final int y1297 = 2131232766;
        public static final int y1298 = 2131232767;
        public static final int y1299 = 2131232768;
        /**
         * Here y13 sorts between y1299 and y130 and continues the lower run: y129 = 2131231754,
         * y13 = 2131231755, y130 = 2131231756.
         */
        public static final int y13 = 2131231755;
        public static final int y130 = 2131231756;
        public static final int y1300 = 2131232769;
        public static final int y1301 = 2131232770;
        public static final int y1302 = 2131232771;
        public static final int y1303 = 2131232772;
        public static final int y1304 = 2131232773;
        public static final int y1305 = 2131232774;
        public static final int y1306 = 2131232775;
        public static final int y1307 = 2131232776;
        public static final int y1308 = 2131232777;
        public static final int y1309 = 2131232778;
        public static final int y131 = 2131231757;
        public static final int y1310 = 2131232779;
        public static final int y1311 = 2131232780;
        public static final int y1312 = 2131232781;
        public static final int y1313 = 2131232782;
        public static final int y1314 = 2131232783;
        public static final int y1315 = 2131232784;
        public static final int y1316 = 2131232785;
        public static final int y1317 = 2131232786;
        public static final int y1318 = 2131232787;
        public static final int y1319 = 2131232788;
        public static final int y132 = 2131231758;
        public static final int y1320 = 2131232789;
        public static final int y1321 = 2131232790;
        public static final int y1322 = 2131232791;
        public static final int y1323 = 2131232792;
        public static final int y1324 = 2131232793;
        public static final int y1325 = 2131232794;
        public static final int y1326 = 2131232795;
        public static final int y1327 = 2131232796;
        public static final int y1328 = 2131232797;
        public static final int y1329 = 2131232798;
        public static final int y133 = 2131231759;
        public static final int y1330 = 2131232799;
        public static final int y1331 = 2131232800;
        public static final int y1332 = 2131232801;
        public static final int y1333 = 2131232802;
        public static final int y1334 = 2131232803;
        public static final int y1335 = 2131232804;
        public static final int y1336 = 2131232805;
        public static final int y1337 = 2131232806;
        public static final int y1338 = 2131232807;
        public static final int y1339 = 2131232808;
        public static final int y134 = 2131231760;
        public static final int y1340 = 2131232809;
        public static final int y1341 = 2131232810;
        public static final int y1342 = 2131232811;
        public static final int y1343 = 2131232812;
        public static final int y1344 = 2131232813;
        public static final int y1345 = 2131232814;
        public static final int y1346 = 2131232815;
        public static final int y1347 = 2131232816;
        public static final int y1348 = 2131232817;
        public static final int y1349 = 2131232818;
        public static final int y135 = 2131231761;
        public static final int y1350 = 2131232819;
        public static final int y1351 = 2131232820;
        public static final int y1352 = 2131232821;
        public static final int y1353 = 2131232822;
        public static final int y1354 = 2131232823;
        public static final int y1355 = 2131232824;
        public static final int y1356 = 2131232825;
        public static final int y1357 = 2131232826;
        public static final int y1358 = 2131232827;
        public static final int y1359 = 2131232828;
        public static final int y136 = 2131231762;
        public static final int y1360 = 2131232829;
        public static final int y1361 = 2131232830;
        public static final int y1362 = 2131232831;
        public static final int y1363 = 2131232832;
        public static final int y1364 = 2131232833;
        public static final int y1365 = 2131232834;
        public static final int y1366 = 2131232835;
        /**
         * This is the first entry after the higher block closes at y1366 = 2131232835. The lower
         * run resumes exactly where y136 left off: y136 = 2131231762, y137 = 2131231763.
         */
        public static final int y137 = 2131231763;
        public static final int y138 = 2131231764;
        public static final int y139 = 2131231765;
        /**
         * Here y14 follows y139 in string order, so its value is one past y139: 2131231765 + 1 =
         * 2131231766. The same holds for y15 after y149 and y16 after y159.
         */
        public static final int y14 = 2131231766;
        public static final int y140 = 2131231767;
        public static final int y141 = 2131231768;
        public static final int y142 = 2131231769;
        public static final int y143 = 2131231770;
        public static final int y144 = 2131231771;
        public static final int y145 = 2131231772;
        public static final int y146 = 2131231773;
        public static final int y147 = 2131231774;
        public static final int y148 = 2131231775;
        public static final int y149 = 2131231776;
        public static final int y15 = 2131231777;
        public static final int y150 = 2131231778;
        public static final int y151 = 2131231779;
        public static final int y152 = 2131231780;
        public static final int y153 = 2131231781;
        public static final int y154 = 2131231782;
        public static final int y155 = 2131231783;
        public static final int y156 = 2131231784;
        public static final int y157 = 2131231785;
        public static final int y158;
        public static final int y159 = 2131231787;
        public static final int y16 = 2131231788;
        public static final int y160 = 2131231789;
        public static final int y161 = 2131231790;
        public static final int y162 = 2131231791;
        public static final int y163 = 2131231792;
        public static final int y164 = 2131231793;
        public static final int y165 = 2131231794;
        public static final int y166 = 2131231795;
        public static final int y167 = 2131231796;
        public static final int y168 = 2131231797;
        public static final int y169 = 2131231798;
        public static final int y17 = 2131231799;
        public static final int y170 = 2131231800;
        public static final int y171 = 2131231801;
        public static final int y172 = 2131231802;
        public static final int y173 = 2131231803;
        public static final int y174 = 2131231804;
        public static final int y175 = 2131231805;
        public static final int y176 = 2131231806;
        public static final int y177 = 2131231807;
        public static final int y178 = 2131231808;
        public static final int y179 = 2131231809;
        public static final int y18 = 2131231810;
        public static final int y180 = 2131231811;
        public static final int y181 = 2131231812;
        public static final int y182 = 2131231813;
        public static final int y183 = 2131231814;
        public static final int y184 = 2131231815;
        public static final int y185 = 2131231816;
        public static final int y186 = 2131231817;
        public static final int y187 = 2131231818;
        public static final int y188 = 2131231819;
        public static final int y189 = 2131231820;
        public static final int y19 = 2131231821;
        public static final int y190 = 2131231822;
        public static final int y191 = 2131231823;
        public static final int y192 = 2131231824;
        public static final int y193 = 2131231825;
        public static final int y194 = 2131231826;
        public static final int y195 = 2131231827;
        public static final int y196 = 2131231828;
        public static final int y197 = 2131231829;
        public static final int y198 = 2131231830;
        public static final int y199 = 2131231831;
        /**
         * The single-digit name y2 sorts after y199 and before y200, so its number falls inside
         * that stretch and not near y13 or y14.
         */
        public static final int y2 = 2131231832;
        public static final int y20;
        public static final int y200 = 2131231834;
        public static final int y201 = 2131231835;
        public static final int y202 = 2131231836;
        public static final int y203 = 2131231837;
        public static final int y204 = 2131231838;
        public static final int y205 = 2131231839;
        public static final int y206 = 2131231840;
        public static final int y207 = 2131231841;
        public static final int y208 = 2131231842;
        public static final int y209 = 2131231843;
        public static final int y21 = 2131231844;
        public static final int y210 = 2131231845;
        public static final int y211 = 2131231846;
        public static final int y212 = 2131231847;
        public static final int y213 = 2131231848;
        public static final int y214 = 2131231849;
        public static final int y215 = 2131231850;
        public static final int y216 = 2131231851;
        public static final int y217 = 2131231852;
        public static final int y218 = 2131231853;
        public static final int y219 = 2131231854;
        public static final int y22 = 2131231855;
        public static final int y220 = 2131231856;
        public static final int y221 = 2131231857;
        public static final int y222 = 2131231858;
        public static final int y223 = 2131231859;
        public static final int y224 = 2131231860;
        public static final int y225 = 2131231861;
        public static final int y226 = 2131231862;
        public static final int y227 = 2131231863;
        public static final int y228 = 2131231864;
        public static final int y229 = 2131231865;
        public static final int y23 = 2131231866;
        public static final int y230 = 2131231867;
        public static final int y231 = 2131231868;
        public static final int y232 = 2131231869;
        public static final int y233 = 2131231870;
        public static final int y234 = 2131231871;
        public static final int y235 = 2131231872;
        public static final int y236 = 2131231873;
        public static final int y237 = 2131231874;
        public static final int y238 = 2131231875;
        public static final int y239 = 2131231876;
        public static final int y24 = 2131231877;
        public static final int y240 = 2131231878;
        public static final int y241 = 2131231879;
        public static final int y242 = 2131231880;
        public static final int y243 = 2131231881;
        public static final int y244 = 2131231882;
        public static final int y245 = 2131231883;
        public static final int y246 = 2131231884;
        public static final int y247 = 2131231885;
        public static final int y248 = 2131231886;
        public static final int y249 = 2131231887;
        public static final int y25 = 2131231888;
        public static final int y250 = 2131231889;
        public static final int y251 = 2131231890;
        public static final int y252 = 2131231891;
        public static final int y253 = 2131231892;
        public static final int y254 = 2131231893;
        public static final int y255 = 2131231894;
        public static final int y256 = 2131231895;
        public static final int y257 = 2131231896;
        public static final int y258 = 2131231897;
        public static final int y259 = 2131231898;
        public static final int y26 = 2131231899;
        public static final int y260 = 2131231900;
        public static final int y261 = 2131231901;
        public static final int y262 = 2131231902;
        public static final int y263 = 2131231903;
        public static final int y264 = 2131231904;
        public static final int y265 = 2131231905;
        public static final int y266 = 2131231906;
        public static final int y267 = 2131231907;
        public static final int y268 = 2131231908;
        public static final int y269 = 2131231909;
        public static final int y27 = 2131231910;
        public static final int y270 = 2131231911;
        public static final int y271 = 2131231912;
        public static final int y272 = 2131231913;
        public static final int y273 = 2131231914;
        public static final int y274 = 2131231915;
        public static final int y275 = 2131231916;
        public static final int y276 = 2131231917;
        public static final int y277 = 2131231918;
        public static final int y278 = 2131231919;
        public static final int y279 = 2131231920;
        public static final int y28 = 2131231921;
        public static final int y280 = 2131231922;
        public static final int y281 = 2131231923;
        public static final int y282 = 2131231924;
        public static final int y283 = 2131231925;
        public static final int y284 = 2131231926;
        public static final int y285 = 2131231927;
        public static final int y286 = 2131231928;
        public static final int y287 = 2131231929;
        public static final int y288 = 2131231930;
        public static final int y289 = 2131231931;
        public static final int y29 = 2131231932;
        public static final int y290 = 2131231933;
        public static final int y291 = 2131231934;
        public static final int y292 = 2131231935;
        public static final int y293 = 2131231936;
        public static final int y294 = 2131231937;
        public static final int y295 = 2131231938;
        public static final int y296 = 2131231939;
        public static final int y297 = 2131231940;
        public static final int y298 = 2131231941;
        public static final int y299 = 2131231942;
        /**
         * Here y3 sorts after y299 and before y30. It continues the run: y299 = 2131231942, y3 =
         * 2131231943, y30 = 2131231944.
         */
        public static final int y3 = 2131231943;
        public static final int y30 = 2131231944;
        public static final int y300 = 2131231945;
        public static final int y301 = 2131231946;
        public static final int y302 = 2131231947;
        public static final int y303 = 2131231948;
        public static final int y304 = 2131231949;
        public static final int y305 = 2131231950;
        public static final int y306 = 2131231951;
        public static final int y307 = 2131231952;
        public static final int y308 = 2131231953;
        public static final int y309 = 2131231954;
        public static final int y31 = 2131231955;
        public static final int y310 = 2131231956;
        public static final int y311 = 2131231957;
        public static final int y312 = 2131231958;
        public static final int y313 = 2131231959;
        public static final int y314 = 2131231960;
        public static final int y315 = 2131231961;
        public static final int y316 = 2131231962;
        public static final int y317 = 2131231963;
        public static final int y318 = 2131231964;
        public static final int y319 = 2131231965;
        public static final int y32 = 2131231966;
        public static final int y320 = 2131231967;
        public static final int y321 = 2131231968;
        public static final int y322 = 2131231969;
        public static final int y323 = 2131231970;
        public static final int y324 = 2131231971;
        public static final int y325 = 2131231972;
        public static final int y326 = 2131231973;
        public static final int y327 = 2131231974;
        public static final int y328 = 2131231975;
        public static final int y329 = 2131231976;
        public static final int y33 = 2131231977;
        public static final int y330 = 2131231978;
        public static final int y331 = 2131231979;
        public static final int y332 = 2131231980;
        public static final int y333 = 2131231981;
        public static final int y334 = 2131231982;
        public static final int y335 = 2131231983;
        public static final int y336 = 2131231984;
        public static final int y337 = 2131231985;
        public static final int y338 = 2131231986;
        public static final int y339 = 2131231987;
        public static final int y34 = 2131231988;
        public static final int y340 = 2131231989;
        public static final int y341 = 2131231990;
        public static final int y342 = 2131231991;
        public static final int y343 = 2131231992;
        public static final int y344 = 2131231993;
        public static final int y345 = 2131231994;
        public static final int y346 = 2131231995;
        public static final int y347 = 2131231996;
        public static final int y348 = 2131231997;
        public static final int y349 = 2131231998;
        public static final int y35 = 2131231999;
        public static final int y350 = 2131232000;
        public static final int y351 = 2131232001;
        public static final int y352 = 2131232002;
        public static final int y353 = 2131232003;
        public static final int y354 = 2131232004;
        public static final int y355 = 2131232005;
        public static final int y356 = 2131232006;
        public static final int y357 = 2131232007;
        public static final int y358 = 2131232008;
        public static final int y359 = 2131232009;
        public static final int y36 = 2131232010;
        public static final int y360 = 2131232011;
        public static final int y361 = 2131232012;
        public static final int y362 = 2131232013;
        public static final int y363 = 2131232014;
        public static final int y364 = 2131232015;
        public static final int y365 = 2131232016;
        public static final int y366 = 2131232017;
        public static final int y367 = 2131232018;
        public static final int y368 = 2131232019;
        public static final int y369 = 2131232020;
        public static final int y37 = 2131232021;
        public static final int y370 = 2131232022;
        public static final int y371 = 2131232023;
        public static final int y372 = 2131232024;
        public static final int y373 = 2131232025;
        public static final int y374 = 2131232026;
        public static final int y375 = 2131232027;
        public static final int y376 = 2131232028;
        public static final int y377 = 2131232029;
        public static final int y378 = 2131232030;
        public static final int y379 = 2131232031;
        public static final int y38 = 2131232032;
        public static final int y380 = 2131232033;
        public static final int y381 = 2131232034;
        public static final int y382 = 2131232035;
        public static final int y383 = 2131232036;
        public static final int y384 = 2131232037;
        public static final int y385 = 2131232038;
        public static final int y386 = 2131232039;
        public static final int y387 = 2131232040;
        public static final int y388 = 2131232041;
        public static final int y389 = 2131232042;
        public static final int y39 = 2131232043;
        public static final int y390 = 2131232044;
        public static final int y391 = 2131232045;
        public static final int y392 = 2131232046;
        public static final int y393 = 2131232047;
        public static final int y394 = 2131232048;
        public static final int y395 = 2131232049;
        public static final int y396 = 2131232050;
        public static final int y397 = 2131232051;
        public static final int y398 = 2131232052;
        public static final int y399 = 2131232053;
        /**
         * This follows the same rule as y2 and y3: y399 = 2131232053, y4 = 2131232054, y40 =
         * 2131232055.
         */
        public static final int y4 = 2131232054;
        public static final int y40 = 2131232055;
        public static final int y400 = 2131232056;
        public static final int y401 = 2131232057;
        public static final int y402 = 2131232058;
        public static final int y403 = 2131232059;
        public static final int y404 = 2131232060;
        public static final int y405 = 2131232061;
        public static final int y406 = 2131232062;
        public static final int y407 = 2131232063;
        public static final int y408 = 2131232064;
        public static final int y409 = 2131232065;
        public static final int y41 = 2131232066;
        public static final int y410 = 2131232067;
        public static final int y411 = 2131232068;
        public static final int y412 = 2131232069;
        public static final int y413 = 2131232070;
        public static final int y414 = 2131232071;
        public static final int y415 = 2131232072;
        public static final int y416 = 2131232073;
        public static final int y417 = 2131232074;
        public static final int y418 = 2131232075;
        public static final int y419 = 2131232076;
        public static final int y42 = 2131232077;
        public static final int y420 = 2131232078;
        public static final int y421 = 2131232079;
        public static final int y422 = 2131232080;
        public static final int y423 = 2131232081;
        public static final int y424 = 2131232082;
        public static final int y425 = 2131232083;
        public static final int y426 = 2131232084;
        public static final int y427 = 2131232085;
        public static final int y428 = 2131232086;
        public static final int y429 = 2131232087;
        public static final int y43 = 2131232088;
        public static final int y430 = 2131232089;
        public static final int y431 = 2131232090;
        public static final int y432 = 2131232091;
        public static final int y433 = 2131232092;
        public static final int y434 = 2131232093;
        public static final int y435 = 2131232094;
        public static final int y436 = 2131232095;
        public static final int y437 = 2131232096;
        public static final int y438 = 2131232097;
        public static final int y439 = 2131232098;
        public static final int y44 = 2131232099;
        public static final int y440 = 2131232100;
        public static final int y441 = 2131232101;
        public static final int y442 = 2131232102;
        public static final int y443 = 2131232103;
        public static final int y444 = 2131232104;
        public static final int y445 = 2131232105;
        public static final int y446 = 2131232106;
        public static final int y447 = 2131232107;
        public static final int y448 = 2131232108;
        public static final int y449 = 2131232109;
        public static final int y45 = 2131232110;
        public static final int y450 = 2131232111;
        public static final int y451 = 2131232112;
        /**
         * This is the highest value in the lower run. A name sorting after it would take
         * 2131232114, which must not equal any value in the higher block from 2131232750 to
         * 2131232835. The current gap leaves room for 636 more names.
         */
        public static final int y452 = 2131232113;
    }
}
