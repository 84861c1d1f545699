/*
 * Loads the armor list from a classpath resource the first time getInstance is called and hands
 * the same list to every later caller.
 */
package org.pelsazo.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.pelsazo.objects.IArmor;
import org.pelsazo.objects.enums.ArmorType;
import org.pelsazo.objects.impl.Armor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The armors of armors.csv (name;type;base armor class), read once.
 */
public class Armors
{
    private static final Logger log = LoggerFactory.getLogger(Armors.class);

    private static Armors instance;

    private final List<IArmor> armors = new ArrayList<>();

    private Armors()
    {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(Armors.class.getResourceAsStream("/armors.csv"), StandardCharsets.UTF_8)))
        {
            String line;
            while ((line = reader.readLine()) != null)
            {
                // Each line gives three fields in order. The second must spell an ArmorType
                // constant exactly, since valueOf is case-sensitive, and the third must be a whole
                // number.
                final String[] values = line.split(";");
                armors.add(new Armor(values[0], ArmorType.valueOf(values[1]), Integer.parseInt(values[2])));
            }
        }
        catch (IOException e)
        {
            // A read error is logged, and the armors read before it stay in the list.
            log.error("Could not read the armors", e);
        }
    }

    /**
     * synchronized, so two threads calling it first cannot build two instances.
     */
    public static synchronized Armors getInstance()
    {
        if (instance == null)
        {
            instance = new Armors();
        }
        return instance;
    }

    public List<IArmor> getAll()
    {
        // Returns the list itself, not a copy, so every caller shares it.
        return armors;
    }
}
