package com.pelronia.phrasalverbswp.Dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class PhrasalverbsTest {

    @Test
    public void looksUpMeaningsAndExamplesOnceCreated() {
        Phrasalverbs english = new English();
        assertNull(english.buscarSignificado("give up"));
        english.crearDictionary();
        assertEquals("Children usually act up in class and throw tantrums", english.buscarEjemplo("act up"));
        Phrasalverbs spanish = created(new Spanish());
        assertEquals("(a) comportarse mal (b) relacionado con dolor físico: fastidiar", spanish.buscarSignificado("act up"));
        assertEquals("limpiar, secar con un trapo", spanish.buscarSignificado("wipe up"));
        assertEquals("adicionar", created(new Portuguese()).buscarSignificado("add up"));

        // Keys match exactly, and a few verbs have an example but no meaning.
        assertNull(english.buscarSignificado("Act up"));
        assertNull(english.buscarSignificado("ask around"));
        assertEquals("Do you know anybody who needs translations? Don't remember - I will ask around for you",
                english.buscarEjemplo("ask around"));
    }

    private static Phrasalverbs created(Phrasalverbs verbs) {
        verbs.crearDictionary();
        return verbs;
    }
}
