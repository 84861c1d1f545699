/*
 * Runs the real client against a real host published in an RMI registry on a free port, then reads
 * the client's Swing panel through reflection to check what a user would see. One host is shared
 * by all tests, so combatants and stored values pile up across them, and assertions compare with
 * the host's current state rather than fixed counts. Every step that makes the host call the
 * client is followed by an empty invokeAndWait. That call returns only after the Swing events
 * already queued have run, so the panel is up to date before it is read.
 */
package org.pelsazo.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.net.ServerSocket;
import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JList;
import javax.swing.JSpinner;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.pelsazo.objects.impl.character.Beast;
import org.pelsazo.view.client.ClientPanel;

/**
 * The real client against the real host, in a registry on a free port.
 */
class ClientTest
{
    private static int port;
    private static Host host;

    @BeforeAll
    static void export() throws Exception
    {
        // Binding port 0 lets the system pick an unused port; the socket is closed straight away
        // so the registry can take that number.
        try (ServerSocket socket = new ServerSocket(0))
        {
            port = socket.getLocalPort();
        }
        host = new Host(null);
        // The host is exported on the registry's own port, so one port serves both the lookup and
        // the calls.
        LocateRegistry.createRegistry(port).rebind(Host.NAME, UnicastRemoteObject.exportObject(host, port));
        final Beast beast = new Beast();
        beast.setName("Wolf");
        // Adds one combatant so the list has a turn to mark from the first test on.
        host.addCharacter(beast);
    }

    private static Client connect(final String name, final String password) throws Exception
    {
        final IHost remoteHost = (IHost) LocateRegistry.getRegistry("localhost", port).lookup(Host.NAME);
        final Client client = new Client(remoteHost, name);
        // The client is exported before connecting because the host calls back into it to push
        // updates.
        UnicastRemoteObject.exportObject(client, 0);
        client.connect("localhost", password);
        SwingUtilities.invokeAndWait(() -> { });
        return client;
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(final ClientPanel panel, final String name) throws Exception
    {
        final java.lang.reflect.Field field = ClientPanel.class.getDeclaredField(name);
        field.setAccessible(true);
        // Reads a private field of the panel; the names passed in must match fields declared in
        // ClientPanel itself.
        return (T) field.get(panel);
    }

    private static List<String> shown(final Client client) throws Exception
    {
        final ListModel<String> model = ClientTest.<JList<String>>field(client.getClientPanel(), "lCombatants").getModel();
        final List<String> names = new ArrayList<>();
        for (int i = 0; i < model.getSize(); i++)
        {
            names.add(model.getElementAt(i));
        }
        return names;
    }

    @Test
    void clientShowsCombatantsAndFollowsTheTurn() throws Exception
    {
        final Client client = connect("Ann", null);
        assertEquals("Ann (localhost)", client.getConnectionInfo().getClientTitle());
        final int count = host.getCombatants().size();
        assertEquals(count, shown(client).size());
        // The combatant whose turn it is appears at the host's current index with a "> " prefix.
        assertEquals("> " + host.getCombatants().get(host.getCurrentIndex()).getName(), shown(client).get(host.getCurrentIndex()));
        host.nextTurn();
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals("> " + host.getCombatants().get(host.getCurrentIndex()).getName(), shown(client).get(host.getCurrentIndex()));
        final Beast bear = new Beast();
        bear.setName("Bear");
        host.addCharacter(bear);
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(count + 1, shown(client).size());
        // A newly added character is appended after the existing ones, at index count, and carries
        // no prefix since the turn did not move to it.
        assertEquals("Bear", shown(client).get(count));
    }

    @Test
    void fontSizeComesBackOnTheNextConnection() throws Exception
    {
        final Client first = connect("Cid", null);
        final JSpinner fontSize = field(first.getClientPanel(), "sFontSize");
        SwingUtilities.invokeAndWait(() -> fontSize.setValue(30));
        first.disconnect();
        final Client second = connect("Cid", null);
        // The second client, connecting under the same name, starts with the value the first one
        // set before disconnecting.
        assertEquals(30, ClientTest.<JSpinner>field(second.getClientPanel(), "sFontSize").getValue());
    }

    @Test
    void wrongPasswordIsRefused() throws Exception
    {
        assertThrows(RemoteException.class, () -> connect("Eve", "wrong"));
    }

    @Test
    void hostShutdownEndsTheClient() throws Exception
    {
        final Client client = connect("Dan", null);
        final IClient stub = (IClient) UnicastRemoteObject.toStub(client);
        host.shutdownClients();
        // After the host shuts its clients down, the client is no longer exported, so a call
        // through its stub fails with NoSuchObjectException.
        assertThrows(NoSuchObjectException.class, stub::ping);
    }
}
