/*
 * Runs a manual TCP or UDP test against an address typed by the user. connect closes any earlier
 * socket, then starts a thread that opens the new one, publishes it in the volatile connection
 * field and blocks reading from it. Each received chunk is posted to the UI thread and appended to
 * the receive box. send reads the same field and writes on a short-lived thread. close clears the
 * field before closing the socket, so the reader thread can tell a deliberate close from a real
 * failure.
 */
package com.lorneria.linkconnect.ui;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivex.baselibrary.utils.ToastUtil;
import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.base.ToolbarActivity;
import com.mirkowu.basetoolbar.BaseToolbar;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Socket测试: connects by TCP or UDP (the type button switches) to the IP and port given, sends the
 * text typed and shows what comes back; clear empties the received text.
 */
public class SocketTestActivity extends ToolbarActivity {

    @BindView(R.id.edt_ip)
    EditText edtIp;
    @BindView(R.id.edt_port)
    EditText edtPort;
    @BindView(R.id.btn_type)
    Button btnType;
    @BindView(R.id.btn_connect)
    Button btnConnect;
    @BindView(R.id.edt_send)
    EditText edtSend;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.btn_clear_rec)
    Button btnClearRec;
    @BindView(R.id.edt_rec)
    EditText edtRec;

    /**
     * Starts false, which means TCP. Each press of the type button flips it and relabels the
     * button to match.
     */
    private boolean udp;
    /**
     * Shared between the UI thread and the reader and sender threads, which is why it is volatile.
     * It is null when nothing is open.
     */
    private volatile Closeable connection;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_socket_test;
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setBackButton(R.mipmap.actionbar_dark_back_icon).setTitle("Socket测试");
    }

    @Override
    protected void initialize() {
    }

    @OnClick({R.id.btn_type, R.id.btn_connect, R.id.btn_send, R.id.btn_clear_rec})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_type:
                udp = !udp;
                btnType.setText(udp ? "UDP" : "TCP");
                break;
            case R.id.btn_connect:
                // The IP and port are read as text and only parsed on the worker thread. A port
                // that is not a number therefore surfaces there as the failure toast.
                connect(edtIp.getText().toString().trim(), edtPort.getText().toString().trim(), udp);
                break;
            case R.id.btn_send:
                send(edtSend.getText().toString().getBytes(StandardCharsets.UTF_8));
                break;
            case R.id.btn_clear_rec:
                edtRec.setText("");
                break;
        }
    }

    /** Opens the connection on its own thread, which then reads until it is closed. */
    private void connect(String ip, String port, boolean udp) {
        // Closing first makes the previous reader's blocking call throw, which ends that thread
        // before the new socket is opened.
        close();
        new Thread(() -> {
            Closeable mine = null;
            try {
                byte[] buf = new byte[4096];
                if (udp) {
                    DatagramSocket socket = new DatagramSocket();
                    socket.connect(InetAddress.getByName(ip), Integer.parseInt(port));
                    // Because the UDP socket is connected, later sends can omit the address.
                    // Receiving never ends normally: the loop only exits through an exception, so
                    // the TCP code below runs only when udp is false.
                    connection = mine = socket;
                    while (true) {
                        DatagramPacket packet = new DatagramPacket(buf, buf.length);
                        socket.receive(packet);
                        // Each datagram is decoded on its own. A datagram longer than the
                        // 4096-byte buffer is cut to the buffer's length.
                        received(new String(buf, 0, packet.getLength(), StandardCharsets.UTF_8));
                    }
                }
                Socket socket = new Socket(ip, Integer.parseInt(port));
                connection = mine = socket;
                InputStream in = socket.getInputStream();
                // read returns -1 when the peer closes the stream, which ends the loop without a
                // toast and leaves connection pointing at this socket.
                for (int n; (n = in.read(buf)) > 0; ) received(new String(buf, 0, n, StandardCharsets.UTF_8));
            } catch (IOException | RuntimeException e) {
                // Shows the error only if this thread's socket is still the current one. After
                // close or a newer connect, the field no longer equals mine, so the expected close
                // exception stays silent. If opening failed before mine was set, both values are
                // null and the error is shown.
                if (connection == mine) runOnUiThread(() -> ToastUtil.s("连接失败：" + e.getMessage()));
            }
        }).start();
    }

    private void send(byte[] bytes) {
        // Reads the volatile field once, so the check and the write use the same socket even if
        // connect or close runs meanwhile.
        Closeable c = connection;
        if (c == null) {
            ToastUtil.s("请先连接");
            return;
        }
        new Thread(() -> {
            try {
                // No address is given in the packet because the socket was connected in connect.
                // Writing to an already closed socket throws and ends up in the toast below.
                if (c instanceof DatagramSocket) ((DatagramSocket) c).send(new DatagramPacket(bytes, bytes.length));
                else ((Socket) c).getOutputStream().write(bytes);
            } catch (IOException e) {
                runOnUiThread(() -> ToastUtil.s("发送失败：" + e.getMessage()));
            }
        }).start();
    }

    private void received(String text) {
        // Views may only be touched on the UI thread, so reader threads hand the text over through
        // runOnUiThread.
        runOnUiThread(() -> edtRec.append(text));
    }

    private void close() {
        Closeable c = connection;
        // Cleared before closing, so the reader thread's identity check at the catch sees the
        // close as deliberate.
        connection = null;
        try {
            if (c != null) c.close();
        } catch (IOException ignored) {
        }
    }

    @Override
    protected void onDestroy() {
        // Closing here ends the reader thread, which would otherwise keep blocking after the
        // screen is gone.
        close();
        super.onDestroy();
    }
}
