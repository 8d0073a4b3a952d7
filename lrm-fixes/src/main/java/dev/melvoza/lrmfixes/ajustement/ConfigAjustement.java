package dev.melvoza.lrmfixes.ajustement;

import dev.melvoza.lrmfixes.LrmFixes;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.fabricmc.loader.api.FabricLoader;

/**
 * FIX-42 - config de l'ajustement (config/lrm-fixes-ajustement.properties).
 * Le fichier est ecrit avec les valeurs par defaut s'il n'existe pas. Les points
 * attendus (niveaux 0 / 100 / 200) y sont aussi (expected_*), a cote de la part
 * partielle p et de la hauteur de courbe h.
 */
public final class ConfigAjustement {

    /** active=false coupe FIX-42. */
    public static boolean actif = true;
    /** p : part de l'ecart du groupe a l'attendu prise en compte (partial_share). */
    public static double p = 0.75;
    /** h : hauteur de la courbe au niveau 200 (1.43 = 43% au-dessus du niveau 0). */
    public static double h = 1.43;
    /** Reference de coups par vie (life_hits_reference). */
    public static double coupsVie = 6.0;
    /**
     * Radius in blocks, used both to choose which mobs are adjusted and which players count in the
     * group.
     */
    public static double rayon = 32;
    /** Valeurs attendues au niveau 0 / 100 / 200. */
    public static double[] frappe = {9, 20.8, 48.5};
    public static double[] vieAttendue = {20, 32, 40};
    public static double[] armureAttendue = {9, 23, 32};
    public static double[] robustesseAttendue = {0, 2.2, 8};

    private ConfigAjustement() {}

    public static void charger() {
        Path f = FabricLoader.getInstance().getConfigDir().resolve("lrm-fixes-ajustement.properties");
        Properties pr = new Properties();
        try {
            if (Files.exists(f)) {
                try (var in = Files.newInputStream(f)) { pr.load(in); }
            }
            // Missing keys keep the current values. A parse error moves to the catch block,
            // leaving values read earlier in place and any later ones at their previous values.
            actif = Boolean.parseBoolean(pr.getProperty("active", String.valueOf(actif)));
            p = Double.parseDouble(pr.getProperty("partial_share", String.valueOf(p)));
            h = Double.parseDouble(pr.getProperty("curve_height_at_200", String.valueOf(h)));
            coupsVie = Double.parseDouble(pr.getProperty("life_hits_reference", String.valueOf(coupsVie)));
            rayon = Double.parseDouble(pr.getProperty("radius", String.valueOf(rayon)));
            frappe = trois(pr.getProperty("expected_hit_0_100_200"), frappe);
            vieAttendue = trois(pr.getProperty("expected_health_0_100_200"), vieAttendue);
            armureAttendue = trois(pr.getProperty("expected_armor_0_100_200"), armureAttendue);
            robustesseAttendue = trois(pr.getProperty("expected_armor_toughness_0_100_200"), robustesseAttendue);
            // Defaults are written only when the file is absent; an existing file is never
            // rewritten, so new keys will not appear in it.
            if (!Files.exists(f)) { // premiere lecture : ecrire les valeurs par defaut
                pr.setProperty("active", String.valueOf(actif));
                pr.setProperty("partial_share", String.valueOf(p));
                pr.setProperty("curve_height_at_200", String.valueOf(h));
                pr.setProperty("life_hits_reference", String.valueOf(coupsVie));
                pr.setProperty("radius", String.valueOf(rayon));
                pr.setProperty("expected_hit_0_100_200", frappe[0] + "," + frappe[1] + "," + frappe[2]);
                pr.setProperty("expected_health_0_100_200", vieAttendue[0] + "," + vieAttendue[1] + "," + vieAttendue[2]);
                pr.setProperty("expected_armor_0_100_200", armureAttendue[0] + "," + armureAttendue[1] + "," + armureAttendue[2]);
                pr.setProperty("expected_armor_toughness_0_100_200", robustesseAttendue[0] + "," + robustesseAttendue[1] + "," + robustesseAttendue[2]);
                try (var out = Files.newOutputStream(f)) {
                    pr.store(out, "LRM Fixes - FIX-42 mob adjustment (partial share and curve height: pack choices; expected power: measured)");
                }
            }
        } catch (Exception e) {
            LrmFixes.LOGGER.warn("[LRM Fixes] FIX-42: config unreadable, defaults kept: {}", e.toString());
        }
        LrmFixes.LOGGER.info("[LRM Fixes] FIX-42 config: active={} partial_share={}"
                + " curve_height_at_200={} life_hits_reference={} radius={}", actif, p, h, coupsVie, rayon);
    }

    private static double[] trois(String s, double[] defaut) {
        if (s == null) return defaut;
        String[] t = s.split(",");
        // Anything other than exactly three comma-separated values falls back to the default. A
        // bad number throws, and charger() catches it.
        if (t.length != 3) return defaut;
        return new double[]{
            Double.parseDouble(t[0].trim()), Double.parseDouble(t[1].trim()), Double.parseDouble(t[2].trim())};
    }

    /**
     * Valeur attendue d'une ressource au niveau n (borne a 0..200) : interpolation
     * GEOMETRIQUE entre les trois paliers 0 / 100 / 200.
     */
    public static double attendu(double[] v, int n) {
        int m = Math.clamp(n, 0, 200);
        // Geometric interpolation; for example frappe at level 50 is 9*(20.8/9)^0.5, which is
        // about 13.7. A zero value at a tier yields NaN or 0, so expected hit values must be
        // positive.
        if (m <= 100) return v[0] * Math.pow(v[1] / v[0], m / 100.0);
        return v[1] * Math.pow(v[2] / v[1], (m - 100) / 100.0);
    }

    /** Interpolation lineaire entre les paliers 0 / 100 / 200 (n borne a 0..200). */
    public static double lineaire(double[] v, int n) {
        int m = Math.clamp(n, 0, 200);
        // Linear interpolation is used for robustness because its level-0 value of 0 would break
        // the geometric form.
        if (m <= 100) return v[0] + (v[1] - v[0]) * m / 100.0;
        return v[1] + (v[2] - v[1]) * (m - 100) / 100.0;
    }

    /** Profil ATTENDU au niveau n (vie, armure et robustesse interpolees lineairement). */
    public static Records.Profil attendu(int n) {
        Records.Profil p = new Records.Profil();
        p.pv = lineaire(vieAttendue, n);
        p.armure = lineaire(armureAttendue, n);
        p.robustesse = lineaire(robustesseAttendue, n);
        return p;
    }

    /** Part de la hauteur de courbe au niveau n : 0 au niveau 0, 1 au niveau 200,
     *  croissance exponentielle (k = ln(10.43)/100). */
    public static double part(int n) {
        // Here n is not clamped: levels above 200 push part past 1. Example: part(100) =
        // 9.43/(10.43^2 - 1), which is about 0.088, so most of the rise comes late.
        double k = Math.log(10.43) / 100.0;
        return (Math.exp(k * n) - 1) / (Math.exp(k * 200) - 1);
    }
}
