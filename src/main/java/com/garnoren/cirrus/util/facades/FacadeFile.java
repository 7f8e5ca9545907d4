package com.garnoren.cirrus.util.facades;

import com.garnoren.cirrus.util.validacao.MsgErro;
import com.garnoren.cirrus.util.validacao.Val;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Facade para invocar um padrao de componentes para manipulacao de arquivos
 */
public final class FacadeFile {

    /**
     * Construtor privado
     */
    private FacadeFile() {
        // Throws even when reached through reflection, so this class of static methods never has
        // an instance.
        throw new UnsupportedOperationException();
    }

    /**
     * Valida nome de arquivo.
     *
     * @param nome
     * @param extensao
     * @return
     */
    public static boolean validaNome(String nome, String extensao) {
        if (nome == null) {
            return false;
        }
        if (extensao == null) {
            return false;
        }

        String exts = "";

        try {
            // Takes the last four characters, so a three-letter extension must include the dot:
            // "relatorio.pdf" yields ".pdf", which matches ".pdf" but never "pdf". Names shorter
            // than four characters throw here and return false.
            exts = nome.substring(nome.length() - 4, nome.length());
        } catch (Exception e) {
            return false;
        }
        // Case is ignored, so ".PDF" matches ".pdf".
        return (exts.equalsIgnoreCase(extensao));
    }

    /**
     * Cria um arquivo temporario
     */
    public static File criarArquivoTemp() throws Exception {
        try {
            // A UUID string has 36 characters, well over the three-character minimum prefix
            // createTempFile requires; a null suffix makes it use ".tmp".
            return File.createTempFile(FacadeUUID.getUUID(), null);
        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception("Erro a criar um arquivo temporário");
        }
    }

    /**
     * Cria um arquivo temporario
     *
     * @param extensao
     * @return
     * @throws Exception
     */
    public static File criarArquivoTemp(String extensao) throws Exception {
        try {
            // The extension is used as the suffix as given, so it should carry its own dot; null
            // falls back to ".tmp".
            return File.createTempFile(FacadeUUID.getUUID(), extensao);
        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception("Erro a criar um arquivo temporário");
        }
    }

    /**
     * Retorna um File por um caminho(PATH) dado.
     *
     * @param caminho PATH do arquivo.
     * @return Arquivo requisitado.
     */
    public static File getFile(String caminho) {
        // Resolved on the classpath: a leading "/" starts at the classpath root, otherwise the
        // path is relative to this class's package. A resource that is not found makes getResource
        // return null and this line throw NullPointerException. The URI decodes the path, so a
        // folder with spaces works.
        return new File(URI.create(FacadeFile.class.getResource(caminho).toString()));
    }

    /**
     * Método responsável pela gravação do array de bytes em arquivo.
     *
     * @param arquivo
     * @param bytes
     */
    public static void gravar(String arquivo, byte[] bytes) throws Exception {
        try {
            File file = new File(arquivo);
            // An existing file at this path is overwritten; the file is closed even on failure.
            try (FileOutputStream out = new FileOutputStream(file)) {
                for (byte i : bytes) {
                    out.write(i);
                }
            }
        } catch (Exception e) {
            // Any failure, including a null array, reaches the caller only as this generic
            // message.
            e.printStackTrace();
            throw new Exception("Ocorreu erro na gravação do anexo.");
        }
    }

    /**
     * Método para coipar uma arquivo de disco.
     *
     * @param origem
     * @param destino
     * @throws Exception
     */
    public static void copiarArquivo(String origem, String destino) throws Exception {
        // Both paths are checked before any file is opened, so an invalid call never creates the
        // destination.
        if (Val.vazio(origem) || Val.vazio(destino)) {
            throw new Exception("Origem e destino obrigatórios.");
        }

        try {
            try (InputStream in = new FileInputStream(origem); OutputStream out = new FileOutputStream(destino)) {
                byte[] buf = new byte[1024];
                int len;
                // With a non-empty buffer, read blocks until it returns at least one byte or -1, so
                // "> 0" ends only at end of file.
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception("Ocorreu erro na copia de arquivo.");
        }
    }

    /**
     * Método responsável pelo carregamento de um arquivo a partir do caminho especificado.
     *
     * @param caminho
     * @return - InputStream de um determinado arquivo encontrado.
     */
    public static InputStream carregarArquivo(String caminho) {
        try {
            return new FileInputStream(caminho);
        } catch (FileNotFoundException e) {
            // A missing file gives null instead of an exception, so callers must check the result.
            return null;
        }
    }

    /**
     * Método responsável pelo carregamento de um arquivo a partir do caminho especificado em bytes.
     *
     * @param caminho
     * @return
     * @throws Exception
     */
    public static byte[] carregarArquivoBytes(String caminho) throws Exception {
        if (Val.vazio(caminho)) {
            throw new Exception(MsgErro.obrigatorio("Caminho do arquivo"));
        }

        // A missing file gives null here, and the read below then fails and surfaces as the
        // loading error message. The file is closed when the read ends.
        try (InputStream input = carregarArquivo(caminho)) {

            ByteArrayOutputStream buffer = new ByteArrayOutputStream();

            int nRead;
            byte[] data = new byte[4096];

            while ((nRead = input.read(data, 0, data.length)) != -1) {
                buffer.write(data, 0, nRead);
            }

            buffer.flush();

            return buffer.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception("Ocorreu erro de carregamento.");
        }
    }

    /**
     * Método responsável pelo carregamento de um arquivo a partir do caminho especificado em texto.
     *
     * @param caminho
     * @return
     * @throws Exception
     */
    public static StringBuffer carregarArquivoBuffer(String caminho) throws Exception {
        if (Val.vazio(caminho)) {
            throw new Exception(MsgErro.obrigatorio("Caminho do arquivo"));
        }

        try {
            StringBuffer fileData = new StringBuffer();

            // FileReader decodes with the platform default charset.
            BufferedReader reader = new BufferedReader(new FileReader(caminho));

            char[] buf = new char[4096];
            int numRead = 0;
            while ((numRead = reader.read(buf)) != -1) {
                String readData = String.valueOf(buf, 0, numRead);
                fileData.append(readData);
                buf = new char[4096];
            }

            reader.close();

            return fileData;
        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception("Ocorreu erro de carregamento.");
        }
    }

    /**
     * Recupera o total de linhas de um arquivo.
     *
     * @param arquivo
     * @return
     * @throws Exception
     */
    public static int getTotalLinhas(File arquivo) throws Exception {
        if (arquivo == null) {
            throw new Exception(MsgErro.obrigatorio("Caminho do arquivo"));
        }

        try {
            int linhas = 0;

            BufferedReader br = new BufferedReader(new FileReader(arquivo));

            // Every line counts, including a last one without a line break: "a\nb" and "a\nb\n"
            // both give 2, and an empty file gives 0.
            while (br.readLine() != null) {
                linhas++;
            }

            br.close();

            return linhas;
        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception("Ocorreu erro de leitura.");
        }
    }

    /**
     * Método que transforma um InputStream em um StringBuffer.
     *
     * @param arquivo
     * @param size
     * @return
     * @throws Exception
     */
    public static StringBuffer streamToStringBuffer(InputStream arquivo, long size) throws Exception {
        try {
            byte[] buffer = new byte[(int) size];

            // read may return fewer bytes than asked, so it is repeated until size or the end.
            int lidos = 0;
            int quantidade;
            while (lidos < size && (quantidade = arquivo.read(buffer, lidos, (int) size - lidos)) != -1) {
                lidos += quantidade;
            }

            // This method closes the caller's stream, so the stream cannot be reused afterwards.
            arquivo.close();

            StringBuffer texto = new StringBuffer();
            // Bytes are decoded with the platform default charset.
            texto.append(new String(buffer, 0, lidos));

            return texto;
        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception("Ocorreu erro tranformação.");
        }
    }

    /**
     * Deleta um arquivo de disco.
     *
     * @param arquivo
     * @throws Exception
     */
    public static void deletar(String arquivo) throws Exception {
        // Only null is rejected; an empty path passes to File.
        if (arquivo == null) {
            throw new Exception(MsgErro.obrigatorio("Caminho arquivo"));
        }

        try {
            File file = new File(arquivo);
            // delete reports failure through its return value, which is ignored, so a missing file
            // is not an error.
            file.delete();
        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception("Ocorreu erro na deleção do anexo.");
        }
    }

    /**
     * Método para zipar um arquivo
     *
     * @param pathOrigem
     * @param pathDestino
     * @throws Exception
     */
    public static void ziparGzip(String pathOrigem, String pathDestino) throws Exception {
        try {
            // Closing the GZIP stream writes the trailer and closes fos as well; resources close
            // in reverse order, so it comes before fos, and all close on failure too.
            try (FileInputStream fis = new FileInputStream(pathOrigem);
                    FileOutputStream fos = new FileOutputStream(pathDestino);
                    GZIPOutputStream gzipOS = new GZIPOutputStream(fos)) {
                byte[] buffer = new byte[1024];
                int len;
                while ((len = fis.read(buffer)) != -1) {
                    gzipOS.write(buffer, 0, len);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Only IOException is wrapped; other exceptions reach the caller unchanged.
            throw new Exception("Ocorreu erro no zip - " + e.getMessage());
        }
    }

    /**
     * Método para desezipar um arquivo
     *
     * @param pathOrigem
     * @param pathDestino
     * @throws Exception
     */
    public static void deziparGzip(String pathOrigem, String pathDestino) throws Exception {
        try {
            // The GZIPInputStream constructor reads the GZIP header, so a source that is not GZIP
            // fails there, before the destination file is created. Both files close on failure.
            try (FileInputStream fis = new FileInputStream(pathOrigem);
                    GZIPInputStream gis = new GZIPInputStream(fis);
                    FileOutputStream fos = new FileOutputStream(pathDestino)) {
                byte[] buffer = new byte[1024];
                int len;
                while ((len = gis.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw new Exception("Ocorreu erro no dezip - " + e.getMessage());
        }
    }

    /**
     * Thread para deletar um arquivo assync
     *
     */
    private static class DeletarAssyn extends Thread {

        /**
         * Not final because run clears it once the delete has been attempted.
         */
        private File arquivo;

        /**
         * Construor com parametros
         *
         * @param arquivo
         */
        public DeletarAssyn(File arquivo) {
            if (arquivo == null) {
                throw new IllegalArgumentException();
            }

            this.arquivo = arquivo;
        }

        /**
         * execucao da Thread para deleçao
         */
        @Override
        public void run() {
            try {
                // The boolean result of delete is ignored, so a failed delete is not logged.
                this.arquivo.delete();
                this.arquivo = null;
            } catch (Exception e) {
                System.out.println("Erro na deletar arquivo assincrono");
                e.printStackTrace();
            }
        }
    }

    /**
     * Deleta um arquivo de maneira assincrona
     *
     * @param arquivo
     */
    public static void deletarAssyn(String arquivo) {
        // Each call starts a new thread; a null path throws in the calling thread before the
        // thread starts.
        new DeletarAssyn(new File(arquivo)).start();
    }

    /**
     * Deleta um arquivo de maneira assincrona
     *
     * @param arquivo
     */
    public static void deletarAssyn(File arquivo) {
        // A null file throws IllegalArgumentException in the calling thread.
        new DeletarAssyn(arquivo).start();
    }

}
