/*
 * Keeps every stored character in memory and on disk. The constructor loads the JSON file once,
 * getAll hands out copies of the list, and update adds a new character and rewrites the whole
 * file. The list is private and reached only through synchronized methods, so reads and writes
 * never overlap.
 */
package org.pelsazo.utils;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.pelsazo.objects.impl.AbstractCharacter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The stored characters, kept in one JSON file in the data folder. The folder is the system
 * property "pelsazo.dataDir", by default ".pelsazo" in the user's home.
 */
public class Characters
{
    private static final Logger log = LoggerFactory.getLogger(Characters.class);

    /**
     * The full generic type of the stored list, so that reading keeps the element type, which a
     * plain List.class would lose.
     */
    private static final TypeReference<List<AbstractCharacter>> TYPE = new TypeReference<>() { };

    private static Characters instance;

    private final ObjectMapper mapper = new ObjectMapper().enable(SerializationFeature.INDENT_OUTPUT);
    private final Path file;
    private final List<AbstractCharacter> characters = new ArrayList<>();

    /**
     * Package-private so code in this package can point at another folder; getInstance uses the
     * configured one.
     */
    Characters(final Path dataDir)
    {
        file = dataDir.resolve("characters.json");
        // A missing file means no characters yet, not an error.
        if (Files.exists(file))
        {
            try
            {
                characters.addAll(mapper.readValue(file.toFile(), TYPE));
            }
            catch (IOException e)
            {
                // On a read error the list stays empty.
                log.error("Could not read the characters from [{}]", file, e);
            }
        }
    }

    public static synchronized Characters getInstance()
    {
        if (instance == null)
        {
            instance = new Characters(Paths.get(System.getProperty("pelsazo.dataDir", System.getProperty("user.home") + "/.pelsazo")));
        }
        return instance;
    }

    /**
     * A copy, so callers can change it without touching the stored list.
     */
    public synchronized List<AbstractCharacter> getAll()
    {
        return new ArrayList<>(characters);
    }

    /**
     * Adds the character when it is new, then writes every character to the file.
     */
    public synchronized void update(final AbstractCharacter character)
    {
        // contains goes by equals, so a character already held is not added twice. An edit to a
        // held character is saved just by writing the list again.
        if (!characters.contains(character))
        {
            characters.add(character);
        }
        try
        {
            // Creates the folder on the first save when it does not exist yet.
            Files.createDirectories(file.getParent());
            // Writes with TYPE, the same list type the constructor reads with.
            mapper.writerFor(TYPE).writeValue(file.toFile(), characters);
        }
        catch (IOException e)
        {
            log.error("Could not save the characters to [{}]", file, e);
        }
    }
}
