/*
 * Exercises the real host through its registry stub, connecting recording clients that log every
 * refresh the host pushes to them. A connection gets a title built from the player's name and
 * address, and a flag telling whether the address is local. A password is checked before any
 * refresh is sent. Turns and new characters are broadcast to the connected clients, the refresh
 * sent on connecting asks for the full combatant list, and clients that disconnect or throw stop
 * receiving calls. Host and combatants are shared by all tests, so expectations are taken relative
 * to the state at the time.
 */
package org.pelsazo.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.ServerSocket;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.server.UnicastRemoteObject;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.pelsazo.objects.ICombatant;
import org.pelsazo.objects.impl.character.Beast;
import org.pelsazo.utils.Characters;

/**
 * The real host, exported in a registry on a free port, called over RMI.
 */
class HostTest
{
    private static Host host;
    private static IHost remoteHost;

    /**
     * A client that records what the host hands it.
     */
    static class RecordingClient implements IClient
    {
        /**
         * Keeps the flag of each refreshView call in order; a copy-on-write list because the
         * host's calls arrive on RMI threads while the test thread reads it.
         */
        final List<Boolean> refreshes = new CopyOnWriteArrayList<>();
        /**
         * volatile so values written on RMI threads are seen by the test thread.
         */
        volatile IHostConnectionInfo connectionInfo;
        volatile boolean failing;
        volatile boolean shutdown;

        RecordingClient() throws RemoteException
        {
            // Exporting in the constructor gives the host a remote stub to call back, since the
            // client is passed to connect over RMI.
            UnicastRemoteObject.exportObject(this, 0);
        }

        public void refreshView(final boolean refreshCombatants) throws RemoteException
        {
            // The call is recorded before the exception is thrown, so a failing client still
            // counts the refresh that failed.
            refreshes.add(refreshCombatants);
            if (failing)
            {
                throw new RemoteException("gone");
            }
        }

        public IHostConnectionInfo getConnectionInfo() { return connectionInfo; }

        public void setConnectionInfo(final IHostConnectionInfo connectionInfo) { this.connectionInfo = connectionInfo; }

        public void shutdown() { shutdown = true; }

        public String getIp() { return "127.0.0.1"; }

        public String getName() { return "Bob"; }

        public void ping() { }
    }

    @BeforeAll
    static void export() throws Exception
    {
        final int port;
        try (ServerSocket socket = new ServerSocket(0))
        {
            port = socket.getLocalPort();
        }
        host = new Host(null);
        LocateRegistry.createRegistry(port).rebind(Host.NAME, UnicastRemoteObject.exportObject(host, port));
        remoteHost = (IHost) LocateRegistry.getRegistry("localhost", port).lookup(Host.NAME);
        // Two beasts give the turn order more than one combatant, so advancing the turn changes
        // the index.
        host.addCharacter(new Beast());
        host.addCharacter(new Beast());
    }

    @Test
    void connectedClientReadsCombatantsAndTurn() throws Exception
    {
        final RecordingClient client = new RecordingClient();
        remoteHost.connect(client);
        assertEquals("Bob (localhost)", client.connectionInfo.getClientTitle());
        assertEquals("Bob", client.connectionInfo.getPlayerName());
        assertTrue(client.connectionInfo.isLocalhost());
        // Connecting triggers exactly one refresh, asking for the combatant list.
        assertEquals(List.of(true), client.refreshes);
        final List<ICombatant> combatants = remoteHost.getCombatants();
        // The host lists as many combatants as the shared character store holds.
        assertEquals(Characters.getInstance().getAll().size(), combatants.size());
        assertEquals(host.getCurrentIndex(), remoteHost.getCurrentIndex());

        final RecordingClient far = new RecordingClient();
        remoteHost.connect(far, "203.0.113.5", "far");
        // With an explicit address, the title carries both the given name and the address, and a
        // public address is not local.
        assertEquals("Bob (far, 203.0.113.5)", far.connectionInfo.getClientTitle());
        assertFalse(far.connectionInfo.isLocalhost());
        remoteHost.connect(far, "127.0.0.1", "near");
        assertTrue(far.connectionInfo.isLocalhost());
    }

    @Test
    void passwordIsChecked() throws Exception
    {
        // A second host with a password, exported on an anonymous port with no registry; its stub
        // is called directly.
        final IHost locked = (IHost) UnicastRemoteObject.exportObject(new Host("secret"), 0);
        final RecordingClient client = new RecordingClient();
        assertTrue(assertThrows(RemoteException.class, () -> locked.connect(client, "wrong")).getMessage().contains("Wrong password"));
        assertThrows(RemoteException.class, () -> locked.connect(client));
        assertThrows(RemoteException.class, () -> locked.connect(client, "127.0.0.1", "near"));
        // None of the refused attempts sent a refresh.
        assertTrue(client.refreshes.isEmpty());
        locked.connect(client, "secret");
        // With only a password given, the title shows the loopback address in numbers rather than
        // "localhost".
        assertEquals("Bob (127.0.0.1)", client.connectionInfo.getClientTitle());
        assertEquals(List.of(true), client.refreshes);
    }

    @Test
    void propertyOutlivesTheConnection() throws Exception
    {
        final RecordingClient client = new RecordingClient();
        remoteHost.connect(client, "203.0.113.7", "props");
        final String title = client.connectionInfo.getClientTitle();
        // An unset property yields the default passed in.
        assertEquals(12, remoteHost.getProperty(title, 12));
        remoteHost.setProperty(title, 20);
        remoteHost.disconnect(client.connectionInfo);
        // The value is stored under the title rather than the connection, so it survives the
        // disconnect.
        assertEquals(20, remoteHost.getProperty(title, 12));
    }

    @Test
    void turnsAndNewCharactersReachClients() throws Exception
    {
        final RecordingClient client = new RecordingClient();
        final RecordingClient failing = new RecordingClient();
        final RecordingClient leaving = new RecordingClient();
        remoteHost.connect(client, "203.0.113.8", "stays");
        remoteHost.connect(failing, "203.0.113.9", "fails");
        remoteHost.connect(leaving, "203.0.113.10", "leaves");
        // leaving keeps only the refresh it got on connecting.
        remoteHost.disconnect(leaving.connectionInfo);
        // From here on, failing throws on every refresh.
        failing.failing = true;

        final int first = host.getCurrentIndex();
        final int count = Characters.getInstance().getAll().size();
        host.nextTurn();
        // The turn index wraps around the combatant count, so from the last index it goes back to
        // 0.
        assertEquals((first + 1) % count, remoteHost.getCurrentIndex());
        for (int i = 1; i < count; i++)
        {
            host.nextTurn();
        }
        assertEquals(first, host.getCurrentIndex());
        host.addCharacter(new Beast());
        assertEquals(count + 1, remoteHost.getCombatants().size());

        // client gets one refresh on connecting, count on the turns and one for the added
        // character: count + 2.
        assertEquals(count + 2, client.refreshes.size());
        // The connect refresh asks for combatants; a turn refresh does not.
        assertEquals(List.of(true, false), client.refreshes.subList(0, 2));
        assertTrue(client.refreshes.get(count + 1));
        // failing got the connect refresh and the first turn refresh that threw, then nothing
        // more, so the host stops calling a client after a failed refresh.
        assertEquals(2, failing.refreshes.size());
        assertEquals(1, leaving.refreshes.size());

        host.shutdownClients();
        // The client still connected receives the shutdown call.
        assertTrue(client.shutdown);
    }
}
