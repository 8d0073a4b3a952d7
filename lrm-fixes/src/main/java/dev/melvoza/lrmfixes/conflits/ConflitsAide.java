package dev.melvoza.lrmfixes.conflits;

import dev.melvoza.lrmfixes.LrmFixes;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.minecraft.class_1507;

/**
 * Utilitaires partages par les fixes de conflits.
 */
public final class ConflitsAide {

    private ConflitsAide() {}

    /**
     * Plafond de lecture des charges utiles personnalisees : 8 Mio, au lieu du 1 Mio vanilla.
     */
    public static final int PLAFOND_LECTURE = 8 * 1024 * 1024;

    // ---- Mob AI Tweaks : lecture de sa config, optionnelle ----

    private static volatile boolean maitResolu = false;
    /**
     * Stays null when lookup failed, and is reset to null after a failed call, so reworkDuDragon
     * then returns false for good.
     */
    private static volatile Method maitConfig = null;

    /**
     * Lit {@code ender_dragon_rework} dans la config de Mob AI Tweaks, par reflexion sur sa
     * methode statique {@code getModConfigValue}. Faux si la config ne peut pas etre lue.
     */
    public static boolean reworkDuDragon() {
        // Double-checked lock: the reflective lookup and its warning happen only once, and the
        // volatile flag publishes maitConfig to other threads.
        if (!maitResolu) {
            synchronized (ConflitsAide.class) {
                if (!maitResolu) {
                    try {
                        maitConfig = Class.forName("com.notunanancyowen.mait.MobAITweaks")
                                .getMethod("getModConfigValue", String.class);
                    } catch (Throwable t) {
                        LrmFixes.LOGGER.warn("[LRM Fixes] FIX-21 off: Mob AI Tweaks config reader "
                                + "not found ({}). The dragon fireball stays as Amendments leaves it.",
                                t.toString());
                    }
                    // Set even on failure, so a missing mod is not looked up again on every call.
                    maitResolu = true;
                }
            }
        }
        if (maitConfig == null) {
            return false;
        }
        try {
            // Any non-Boolean or null result counts as false.
            return Boolean.TRUE.equals(maitConfig.invoke(null, "ender_dragon_rework"));
        } catch (Throwable t) {
            LrmFixes.LOGGER.warn("[LRM Fixes] FIX-21 off: reading ender_dragon_rework failed ({}).",
                    t.toString());
            // After the first failed call the reader is disabled, so the warning is logged only
            // once.
            maitConfig = null;
            return false;
        }
    }

    // ---- Supplementaries : son champ de temps de conversion du cheval zombie ----

    private static volatile boolean conversionResolue = false;
    private static volatile Field conversion = null;

    private static Field champConversion() {
        if (!conversionResolue) {
            synchronized (ConflitsAide.class) {
                if (!conversionResolue) {
                    Field trouve = null;
                    try {
                        // The exact name is tried first; otherwise the first int field whose name
                        // ends in conversionTime is used.
                        trouve = class_1507.class.getDeclaredField("supplementaries$conversionTime");
                    } catch (NoSuchFieldException e) {
                        for (Field f : class_1507.class.getDeclaredFields()) {
                            if (f.getType() == int.class
                                    && f.getName().endsWith("conversionTime")) {
                                trouve = f;
                                break;
                            }
                        }
                    }
                    if (trouve != null) {
                        try {
                            // setAccessible can throw under module rules; the field is then
                            // treated as absent.
                            trouve.setAccessible(true);
                        } catch (Throwable t) {
                            trouve = null;
                        }
                    }
                    if (trouve == null) {
                        LrmFixes.LOGGER.warn("[LRM Fixes] FIX-22 off: Supplementaries zombie horse "
                                + "conversion field not found on {}.", class_1507.class.getName());
                    } else {
                        LrmFixes.LOGGER.info("[LRM Fixes] FIX-22 armed: zombie horse conversion time "
                                + "read from field {}.", trouve.getName());
                    }
                    // Written before the flag so a thread that sees conversionResolue true also
                    // sees the final field.
                    conversion = trouve;
                    conversionResolue = true;
                }
            }
        }
        return conversion;
    }

    /** Le temps de conversion d'un cheval zombie, ou {@code null} si le champ est absent. */
    public static Integer lireConversion(Object cheval) {
        Field f = champConversion();
        if (f == null) {
            return null;
        }
        try {
            // Any reflective failure, such as an object of the wrong type, reads as null instead
            // of throwing.
            return f.getInt(cheval);
        } catch (Throwable t) {
            return null;
        }
    }

    /** Ecrit le temps de conversion ; faux si le champ est absent ou l'ecriture echoue. */
    public static boolean ecrireConversion(Object cheval, int valeur) {
        Field f = champConversion();
        if (f == null) {
            return false;
        }
        try {
            f.setInt(cheval, valeur);
            return true;
        } catch (Throwable t) {
            return false;
        }
    }
}
