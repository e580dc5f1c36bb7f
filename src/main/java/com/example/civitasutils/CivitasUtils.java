/*
 * Client-side initializer that keeps four named lists of town names, colors each listed player by
 * the list holding the bracketed town in their name, and adds two key bindings: one posts the
 * player's coordinates to chat and the other shows two statistic counters on screen. Startup seeds
 * the four lists first, then loadConfig overwrites them from a small JSON-like file, so any label
 * missing from the file keeps its empty default. Every client tick polls both keys with a sent
 * flag, so a held key acts once per press, and then rebuilds playerColors through extractTown and
 * determineColor. The screen from getConfigScreen edits the same lists, and saveConfig writes them
 * back to the file.
 */
package com.example.civitasutils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_3468;
import net.minecraft.class_3675;
import net.minecraft.class_437;

public class CivitasUtils implements ClientModInitializer {
    // Town diplomasi listelerini yönetmek için
    private static final Map<String, List<String>> diplomacyLists = new HashMap<>();
    // Oyuncu renklerini depolamak için
    public static final Map<String, float[]> playerColors = new HashMap<>();
    
    // RGBA renk tanımları (0-1 aralığında normalize edilmiş)
    public static final float[] RED_COLOR = {1.0f, 0.0f, 0.0f, 1.0f};     // Kırmızı
    public static final float[] ORANGE_COLOR = {1.0f, 0.5f, 0.0f, 1.0f};  // Turuncu
    public static final float[] GREEN_COLOR = {0.0f, 1.0f, 0.0f, 1.0f};   // Yeşil
    public static final float[] LIGHT_BLUE_COLOR = {0.33f, 1.0f, 1.0f, 1.0f}; // Açık Mavi
    
    // Dosya yolu
    private static final File configFile = new File("config/civitasutils.json");
    
    // Tuş atamaları
    private static class_304 shareCoordsKey;
    /**
     * Set once a message goes out and cleared only on a tick where the key reads as released, so
     * holding the key sends one message per press.
     */
    private static boolean coordsSent = false;
    
    private static class_304 checkKDKey;
    private static boolean kdSent = false;

    @Override
    public void onInitializeClient() {
        // Varsayılan boş listeleri oluştur
        diplomacyLists.put("DÜŞMAN", new ArrayList<>());
        diplomacyLists.put("MÜTTEFİK", new ArrayList<>());
        diplomacyLists.put("NÖTR", new ArrayList<>());
        diplomacyLists.put("DOST ŞEHİR", new ArrayList<>());
        
        // Kayıtlı yapılandırmayı yükle
        loadConfig();
        
        // Tuş atamalarını oluştur (varsayılan olarak atanmamış)
        shareCoordsKey = KeyBindingHelper.registerKeyBinding(new class_304(
            "Koordinat Paylaş", 
            class_3675.field_16237.method_1444(), 
            "Civitas Utils"
        ));
        
        checkKDKey = KeyBindingHelper.registerKeyBinding(new class_304(
            "KD Kontrol", 
            class_3675.field_16237.method_1444(), 
            "Civitas Utils"
        ));
        
        // Tick olayını dinle
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Koordinat paylaşma tuşu
            if (shareCoordsKey.method_1434() && !coordsSent) {
                // If the player is absent while the key is held, coordsSent stays false, so the
                // message goes out on the first tick the player exists, provided the key is still
                // down.
                if (client.field_1724 != null) {
                    double x = client.field_1724.method_23317();
                    double y = client.field_1724.method_23318();
                    double z = client.field_1724.method_23321();
                    
                    // Koordinatları formatla (virgülden sonra tek basamak)
                    String xStr = formatCoord(x);
                    String yStr = formatCoord(y);
                    String zStr = formatCoord(z);
                    
                    // Koordinat mesajını oluştur
                    String coordsMessage = String.format("Koordinatlarım (%s, %s, %s)", xStr, yStr, zStr);
                    
                    // Sohbet mesajı olarak gönder (sadece "Koordinatlarım (x, y, z)" formatında)
                    client.field_1724.field_3944.method_45729(coordsMessage);
                    coordsSent = true;
                }
            } else if (!shareCoordsKey.method_1434()) {
                coordsSent = false;
            }
            
            // KD kontrol tuşu
            if (checkKDKey.method_1434() && !kdSent) {
                if (client.field_1724 != null) {
                    // KD bilgisini al
                    int kills = client.field_1724.method_3143().method_15025(class_3468.field_15419.method_14956(class_3468.field_15404));
                    int deaths = client.field_1724.method_3143().method_15025(class_3468.field_15419.method_14956(class_3468.field_15421));
                    
                    // KD bilgisi mesajını oluştur
                    String kdMessage = String.format("Öldürme: %d | Ölme: %d", kills, deaths);
                    
                    // Aksiyon satırına bildirim olarak gönder
                    client.field_1724.method_7353(class_2561.method_43470(kdMessage), true);
                    kdSent = true;
                }
            } else if (!checkKDKey.method_1434()) {
                kdSent = false;
            }
            
            // Runs every tick whatever the keys do, so a list edited on the settings screen
            // recolors players on the next tick.
            if (client.field_1724 != null && client.field_1687 != null) {
                // Tüm oyuncuların renklerini güncelle
                client.field_1687.method_18456().forEach(player -> {
                    String playerName = player.method_5477().getString().toLowerCase();
                    // The map key uses the first name string, lowercased, while the town is taken
                    // from between the brackets of the second name string.
                    String town = extractTown(player.method_5476().getString());
                    float[] color = determineColor(town);
                    playerColors.put(playerName, color);
                });
            }
        });
    }
    
    // Koordinat formatını düzenle (virgülden sonra tek basamak)
    private static String formatCoord(double coord) {
        // 10.0 gibi tam sayılarda ondalık göstermeden, diğerlerinde 1 ondalık basamak göster
        if (Math.abs(coord - Math.round(coord)) < 0.0001) {
            return String.valueOf((int)Math.round(coord));
        } else {
            // Locale.ROOT keeps a dot as the decimal separator under any system locale, so the
            // comma-separated coordinate message stays unambiguous.
            return String.format(Locale.ROOT, "%.1f", coord);
        }
    }

    /**
     * Builds a Cloth Config screen with one string-list entry per diplomacy list, each seeded with
     * the current list and resetting to an empty list. When saved, each entry's consumer
     * lowercases the edited names, replaces its list with a new one and rewrites the whole file,
     * so the file is written once for each consumer that runs.
     */
    public class_437 getConfigScreen(class_437 parent) {
        ConfigBuilder builder = ConfigBuilder.create()
            .setParentScreen(parent)
            .setTitle(class_2561.method_43470("Civitas Utils - Diplomasi Ayarları"));

        ConfigCategory category = builder.getOrCreateCategory(class_2561.method_43470("Town Diplomasisi"));
        ConfigEntryBuilder entryBuilder = builder.entryBuilder();

        // Diplomasi listelerini düzenlemek için GUI elemanlarını oluştur
        category.addEntry(entryBuilder.startStrList(
            class_2561.method_43470("§c❌ Düşman Townlar"), 
            diplomacyLists.get("DÜŞMAN"))
            .setDefaultValue(new ArrayList<>())
            .setSaveConsumer(newList -> {
                // Yeni listeyi küçük harfe çevir
                List<String> lowerCaseList = new ArrayList<>();
                // Lowercasing matches the output of extractTown, since determineColor relies on an
                // exact contains match.
                for (String town : newList) {
                    lowerCaseList.add(town.toLowerCase());
                }
                diplomacyLists.put("DÜŞMAN", lowerCaseList);
                saveConfig();
            })
            .build());

        category.addEntry(entryBuilder.startStrList(
            class_2561.method_43470("§b⚔ Müttefik Townlar"), 
            diplomacyLists.get("MÜTTEFİK"))
            .setDefaultValue(new ArrayList<>())
            .setSaveConsumer(newList -> {
                List<String> lowerCaseList = new ArrayList<>();
                for (String town : newList) {
                    lowerCaseList.add(town.toLowerCase());
                }
                diplomacyLists.put("MÜTTEFİK", lowerCaseList);
                saveConfig();
            })
            .build());

        category.addEntry(entryBuilder.startStrList(
            class_2561.method_43470("§6⚖ Nötr Townlar"), 
            diplomacyLists.get("NÖTR"))
            .setDefaultValue(new ArrayList<>())
            .setSaveConsumer(newList -> {
                List<String> lowerCaseList = new ArrayList<>();
                for (String town : newList) {
                    lowerCaseList.add(town.toLowerCase());
                }
                diplomacyLists.put("NÖTR", lowerCaseList);
                saveConfig();
            })
            .build());

        category.addEntry(entryBuilder.startStrList(
            class_2561.method_43470("§a✓ Dost Townlar"), 
            diplomacyLists.get("DOST ŞEHİR"))
            .setDefaultValue(new ArrayList<>())
            .setSaveConsumer(newList -> {
                List<String> lowerCaseList = new ArrayList<>();
                for (String town : newList) {
                    lowerCaseList.add(town.toLowerCase());
                }
                diplomacyLists.put("DOST ŞEHİR", lowerCaseList);
                saveConfig();
            })
            .build());

        return builder.build();
    }

    // Oyuncunun town'unu çıkar ve küçük harfe çevir
    public static String extractTown(String displayName) {
        // Without a '[', indexOf gives -1, so start is 0 and the check fails. "[Roma] Marcus"
        // gives start 1 and end 5 and returns "roma", while "[]" or "a]b[" fail end > start and
        // return an empty string.
        int start = displayName.indexOf('[') + 1;
        int end = displayName.indexOf(']');
        return (start > 0 && end > start) ? displayName.substring(start, end).trim().toLowerCase() : "";
    }

    // Belirlenen town'a göre renk belirle
    public static float[] determineColor(String town) {
        // An empty town, one in the neutral list and one in no list all come out orange.
        if (town.isEmpty()) return ORANGE_COLOR; // Varsayılan renk
        
        // Checks run in a fixed order, so a town listed as both enemy and ally gets red, and one
        // listed as ally and friend gets light blue.
        if (diplomacyLists.get("DÜŞMAN").contains(town)) {
            return RED_COLOR;
        } else if (diplomacyLists.get("MÜTTEFİK").contains(town)) {
            return LIGHT_BLUE_COLOR;
        } else if (diplomacyLists.get("NÖTR").contains(town)) {
            return ORANGE_COLOR;
        } else if (diplomacyLists.get("DOST ŞEHİR").contains(town)) {
            return GREEN_COLOR;
        } else {
            return ORANGE_COLOR; // Tanımlanmamış townlar için varsayılan renk
        }
    }

    // Yapılandırmayı dosyadan yükle
    private void loadConfig() {
        // A missing file leaves the empty defaults set up in onInitializeClient.
        if (!configFile.exists()) return;
        
        try (BufferedReader reader = new BufferedReader(new FileReader(configFile))) {
            StringBuilder json = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are joined with no separator, so a value broken across lines is rejoined
                // directly.
                json.append(line);
            }
            
            String jsonStr = json.toString();
            if (jsonStr.isEmpty()) return;
            
            // Basit bir JSON ayrıştırma
            // {"KEY": ["town1", "town2"], "KEY2": ["town3"]}
            jsonStr = jsonStr.trim();
            // Text not wrapped in braces is ignored without an error, so the defaults stay.
            if (!jsonStr.startsWith("{") || !jsonStr.endsWith("}")) return;
            
            jsonStr = jsonStr.substring(1, jsonStr.length() - 1);
            // Splits on commas that follow a list's closing ']' and have an even number of quotes
            // after them, so commas between the towns of one list and inside quotes are kept. This
            // is also why a quoted value with an unbalanced quote can merge entries.
            String[] entries = jsonStr.split("(?<=]),\\s*(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)");
            
            for (String entry : entries) {
                // Splits only at the first colon outside quotes, because of the limit of 2:
                // "NÖTR": ["a", "b"] gives the key NÖTR and the value ["a", "b"].
                String[] parts = entry.split(":\\s*(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)", 2);
                if (parts.length != 2) continue;
                
                String key = parts[0].replace("\"", "").trim();
                String value = parts[1].trim();
                
                // Values without brackets are skipped. Any key is stored, including one outside
                // the four labels, and a matching label has its default list replaced.
                if (value.startsWith("[") && value.endsWith("]")) {
                    value = value.substring(1, value.length() - 1);
                    List<String> list = new ArrayList<>();
                    // An empty bracket pair gives an empty list rather than a list with one empty
                    // name.
                    if (!value.isEmpty()) {
                        // Town names are split with the same quote check, so a name containing a
                        // comma comes back whole.
                        String[] items = value.split(",\\s*(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)");
                        for (String item : items) {
                            list.add(item.replace("\"", "").trim().toLowerCase());
                        }
                    }
                    diplomacyLists.put(key, list);
                }
            }
        } catch (IOException e) {
            // Read errors are only printed; lists already replaced stay replaced and the rest keep
            // their defaults.
            e.printStackTrace();
        }
    }

    // Yapılandırmayı dosyaya kaydet - kısa formatta
    private void saveConfig() {
        try {
            // The result of mkdirs is not checked, so a failure to create the directory shows up
            // as an IOException from the writer below.
            if (!configFile.getParentFile().exists()) {
                configFile.getParentFile().mkdirs();
            }
            
            // FileWriter truncates the file, so each save writes every list from scratch in the
            // HashMap's iteration order, which loadConfig does not depend on.
            try (BufferedWriter writer = new BufferedWriter(new FileWriter(configFile))) {
                writer.write("{");
                int i = 0;
                for (Map.Entry<String, List<String>> entry : diplomacyLists.entrySet()) {
                    writer.write("\"" + entry.getKey() + "\": [");
                    List<String> towns = entry.getValue();
                    for (int j = 0; j < towns.size(); j++) {
                        // Names are quoted and lowercased again, giving output such as {"NÖTR":
                        // ["a", "b"],"DÜŞMAN": []}.
                        writer.write("\"" + towns.get(j).toLowerCase() + "\"");
                        if (j < towns.size() - 1) {
                            writer.write(", ");
                        }
                    }
                    writer.write("]");
                    // The counter i puts a comma after every list but the last, and loadConfig
                    // splits entries on exactly such a comma after a closing bracket.
                    if (i < diplomacyLists.size() - 1) {
                        writer.write(",");
                    }
                    i++;
                }
                writer.write("}");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
