package app.util6;

import app.codec2.StringDecoder;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

public class ShellUtil {

    /**
     * Check root permission
     *
     * @return If root permission granted
     */
    public static boolean checkRootPermission() {
        return execCommand(StringDecoder.decode(new byte[]{}), true, false).exitCode == 0;
    }

    /**
     * Execute command
     *
     * @param command Command to be executed
     * @param isRooted Whether to run the command as root
     * @return Execute result
     */
    public static CommandResult execCommand(String command, boolean isRooted) {
        return execCommand(new String[]{command}, isRooted, true);
    }

    /**
     * Execute command
     *
     * @param command Command to be executed
     * @param isRooted Whether to run the command as root
     * @param isNeedResultMsg If need to return result message
     * @return Execute result
     */
    public static CommandResult execCommand(String command, boolean isRooted, boolean isNeedResultMsg) {
        return execCommand(new String[]{command}, isRooted, isNeedResultMsg);
    }

    /**
     * Execute command
     *
     * @param commands Commands to be executed
     * @param isRooted Whether to run the commands as root
     * @return Execute result
     */
    public static CommandResult execCommand(List<String> commands, boolean isRooted) {
        return execCommand(commands == null ? null : commands.toArray(new String[0]), isRooted, true);
    }

    /**
     * Execute command
     *
     * @param commands Commands to be executed
     * @param isRooted Whether to run the commands as root
     * @param isNeedResultMsg If need to return result message
     * @return Execute result
     */
    public static CommandResult execCommand(List<String> commands, boolean isRooted, boolean isNeedResultMsg) {
        return execCommand(commands == null ? null : commands.toArray(new String[0]), isRooted, isNeedResultMsg);
    }

    /**
     * Execute command
     *
     * @param command Command to be executed
     * @param isRooted Whether to run the command as root
     * @return Execute result
     */
    public static CommandResult execCommand(String[] command, boolean isRooted) {
        return execCommand(command, isRooted, true);
    }

    /**
     * Execute command
     *
     * @param commands Commands to be executed
     * @param isRooted Whether to run the commands as root
     * @param isNeedResultMsg If need to return result message
     * @return Execute result
     */
    public static CommandResult execCommand(String[] commands, boolean isRooted, boolean isNeedResultMsg) {
        int result = -1;
        if (commands == null || commands.length == 0) {
            return new CommandResult(result, null, null);
        }
        Process process = null;
        BufferedReader successResult = null;
        BufferedReader errorResult = null;
        StringBuilder successMsg = null;
        StringBuilder errorMsg = null;
        DataOutputStream os = null;
        try {
            process = Runtime.getRuntime().exec(isRooted ? rootShell : plainShell);
            os = new DataOutputStream(process.getOutputStream());
            for (String command : commands) {
                if (command != null) {
                    os.write(command.getBytes());
                    os.writeBytes(commandTerminator);
                    os.flush();
                }
            }
            os.writeBytes(closingCommand);
            os.flush();
            if (isNeedResultMsg) {
                successMsg = new StringBuilder();
                errorMsg = new StringBuilder();
                successResult = new BufferedReader(new InputStreamReader(process.getInputStream()));
                errorResult = new BufferedReader(new InputStreamReader(process.getErrorStream()));
                String line;
                while ((line = successResult.readLine()) != null) {
                    successMsg.append(line);
                }
                while ((line = errorResult.readLine()) != null) {
                    errorMsg.append(line);
                }
            }
            result = process.waitFor();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
                if (successResult != null) {
                    successResult.close();
                }
                if (errorResult != null) {
                    errorResult.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (process != null) {
                process.destroy();
            }
        }
        return new CommandResult(result, successMsg == null ? null : successMsg.toString(), errorMsg == null ? null
                : errorMsg.toString());
    }

    /**
     * Command execution result
     *
     */
    public static class CommandResult {

        /** 0 means normal */
        public int exitCode;
        public String successMsg;

        public CommandResult(int exitCode) {
            this.exitCode = exitCode;
        }

        public CommandResult(int exitCode, String successMsg, String errorMsg) {
            this.exitCode = exitCode;
            this.successMsg = successMsg;
        }
    }

    public static ArrayList<String> executeCommand(String[] strCommand) {
        ArrayList<String> info = new ArrayList<>();
        Process process;
        try {
            process = Runtime.getRuntime().exec(strCommand);
        } catch (Exception e) {
            return null;
        }
        new BufferedWriter(new OutputStreamWriter(process.getOutputStream()));
        BufferedReader successResult = new BufferedReader(new InputStreamReader(process.getInputStream()));// 执行结果输出
        try {
            String line = null;
            while ((line = successResult.readLine()) != null) {
                info.add(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;

    }

    public static final String rootShell = StringDecoder.decode(new byte[]{});
    public static final String plainShell = StringDecoder.decode(new byte[]{});
    public static final String commandTerminator = System.getProperty(StringDecoder.decode(new byte[]{}));
    public static final String closingCommand = StringDecoder.decode(new byte[]{}) + commandTerminator;

}
