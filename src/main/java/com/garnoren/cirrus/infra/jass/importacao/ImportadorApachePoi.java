/*
 * Reads the first sheet of an HSSF (.xls) workbook into a list of objects of an annotated class,
 * one object per non-blank row. Both public overloads check their arguments, validate the class
 * through ValidadorClasseJass, wrap the input in a POIFSFileSystem and delegate to
 * processoImportar. Columns are assigned by position: the nth field carrying @Celula reads column
 * n of the row. Every failure is printed and rethrown as ImportacaoException.
 */
package com.garnoren.cirrus.infra.jass.importacao;

import com.garnoren.cirrus.infra.jass.anotacoes.Celula;
import com.garnoren.cirrus.infra.jass.anotacoes.Planilha;
import com.garnoren.cirrus.infra.jass.servico.ImportacaoException;
import com.garnoren.cirrus.infra.jass.servico.Importador;
import com.garnoren.cirrus.infra.jass.util.ValidadorClasseJass;
import com.garnoren.cirrus.util.facades.FacadeReflection;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

public class ImportadorApachePoi<T> implements Importador<T> {

	@Override
	public List<T> importar(Class<T> classe, File arquivo)
			throws ImportacaoException {
		
		// These checks sit outside the try, so they surface with their own message instead of the
		// generic wrapper.
		if (classe == null) throw new ImportacaoException("Tipo da classe é obrigatório.");
		if (arquivo == null) throw new ImportacaoException("Arquivo excel é obrigatório.");
		
		ValidadorClasseJass.validarClasse(classe);
		
		try {
			
			// Only OLE2 containers parse here, so any other input fails inside the try and is
			// reported as ImportacaoException.
			POIFSFileSystem fs = new POIFSFileSystem(new FileInputStream(arquivo));
			return processoImportar(classe, fs);
			
		} catch (Exception e) {
			e.printStackTrace();
			// This also rewraps an ImportacaoException that processoImportar throws, so its
			// message gains a second prefix.
			throw new ImportacaoException("Erro não esperado na importação de excel - " + e.getMessage());
		}
		
	}

	@Override
	public List<T> importar(Class<T> classe, InputStream arquivo)
			throws ImportacaoException {
		
		if (classe == null) throw new ImportacaoException("Tipo da classe é obrigatório.");
		if (arquivo == null) throw new ImportacaoException("Arquivo excel é obrigatório.");

		ValidadorClasseJass.validarClasse(classe);
		
		try {

			// Same flow as the File overload, reading from the stream the caller supplies.
			POIFSFileSystem fs = new POIFSFileSystem(arquivo);
			return processoImportar(classe, fs);
			
		} catch (Exception e) {
			e.printStackTrace();
			throw new ImportacaoException("Erro não esperado na importação de excel - " + e.getMessage());
		}
		
	}
	
	private List<T> processoImportar(Class<T> classe, POIFSFileSystem arquivoPoi) {
		
		List<T> colecao = new ArrayList<T>();
		
		try {
			
			HSSFWorkbook wb = new HSSFWorkbook(arquivoPoi);
			// Only sheet 0 is read, and any other sheets are ignored.
			HSSFSheet planilha = wb.getSheetAt(0);

			@SuppressWarnings("rawtypes")
			Iterator rows = planilha.rowIterator();
			
			// Column order follows the order in which getDeclaredFields returns the fields, and
			// inherited fields are not included.
			Field [] campos = classe.getDeclaredFields();
			
			// The row iterator returns only rows that exist in the sheet, so index counts those
			// rows rather than sheet row numbers.
			int index = -1;
			
			while (rows.hasNext()) {
				
				index++;
				
				HSSFRow linha = (HSSFRow) rows.next();
				
				// Only the first row that exists is treated as the header.
				if (index == 0 && classe.getAnnotation(Planilha.class).temCabecalho()) continue;
				if (linhaEmBranco(linha)) continue;
				
				// Only annotated fields move the column counter. With fields a (@Celula), b
				// (plain) and c (@Celula), a reads column 0 and c reads column 1.
				int cel = -1;
				
				// The class needs an accessible no-argument constructor.
				T pojo = classe.newInstance();
				
				for (Field campo : campos) {
					
					if (campo.isAnnotationPresent(Celula.class)) {
						
						cel++;

						// A field of a type other than these five stays unset but still uses up a
						// column.
						if (campo.getType().equals(String.class)) {
							
							// A missing cell makes getCell return null, and the resulting
							// exception ends the whole import.
							FacadeReflection.setValor(campo, pojo, linha.getCell(cel).getStringCellValue());
							
						} else if (campo.getType().equals(Integer.class)) {
							
							// The cast truncates toward zero, so 3.9 becomes 3.
							FacadeReflection.setValor(campo, pojo, (int)linha.getCell(cel).getNumericCellValue());
							
						} else if (campo.getType().equals(Long.class)) {
							
							FacadeReflection.setValor(campo, pojo, (long)linha.getCell(cel).getNumericCellValue());
							
						} else if (campo.getType().equals(Date.class)) {
							
							FacadeReflection.setValor(campo, pojo, linha.getCell(cel).getDateCellValue());

						} else if (campo.getType().equals(BigDecimal.class)) {
							
							BigDecimal valor = BigDecimal.valueOf(linha.getCell(cel).getNumericCellValue()); 
							
							if (campo.getAnnotation(Celula.class).porcentagem()) {
								valor = valor.multiply(new BigDecimal(100));
							}
							// For example, 0.12345 with porcentagem becomes 12.345 and then 12.35,
							// while 0.1234 without it becomes 0.12.
							valor = valor.setScale(2, RoundingMode.HALF_UP);
							FacadeReflection.setValor(campo, pojo, valor);
							
						}
						
					}

					
				}
				
				colecao.add(pojo);
				
			}
			
			return colecao;
			
		} catch (Exception e) {
			e.printStackTrace();
			throw new ImportacaoException("Erro não esperado na importação de excel - " + e.getMessage());
		}
		
	}
	
	private boolean linhaEmBranco(HSSFRow row) {
		
		// getLastCellNum is one past the last cell, and a row with no cells returns -1 for both
		// bounds, so the loop is skipped.
		for (int c = row.getFirstCellNum(); c < row.getLastCellNum(); c++) {
			
			HSSFCell cell = row.getCell(c);
			
			// The row is blank only if every cell that exists is of type CELL_TYPE_BLANK.
			if (cell != null && cell.getCellType() != HSSFCell.CELL_TYPE_BLANK) {
				
				return false;
				
			}
				
			}
		
		
		return true;
		
	}

}
