/*
 * Finds a person's civil-registry record by cedula and turns it into a
 * VistaDatosPersonaRegistroDTO. Each RegistroPersonaDTO stores all its data as one comma-separated
 * text in id.datosPersona. The query fetches candidate rows by substring match, the loop keeps the
 * first row whose leading field equals the cedula, and the parser then splits that text by
 * position into the view's fields. The session comes from hibernateH, so setHibernateH must run
 * first.
 */
package ec.com.smx.corpv2.persistencia.dao;

import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.kruger.utilitario.dao.commons.hibernate.IHibernateH;
import ec.com.smx.corpv2.common.util.CorporativoLogger;
import ec.com.smx.corpv2.dto.RegistroPersonaDTO;
import ec.com.smx.corpv2.dto.VistaDatosPersonaRegistroDTO;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.framework.common.util.ConverterUtil;

import java.util.Date;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Restrictions;

public class VistaDatosPersonaRegistroDAO {
	
	/**
	 * Supplies the Hibernate session for the query; it must be set before
	 * findDatosPersonaRegistroByCedula is called.
	 */
	private IHibernateH<SearchDTO> hibernateH;

	/**
	 * {@link #hibernateH}
	 * @param hibernateH the hibernateH to set
	 */
	public void setHibernateH(IHibernateH<SearchDTO> hibernateH) {
		this.hibernateH = hibernateH;
	}

	public VistaDatosPersonaRegistroDTO findDatosPersonaRegistroByCedula(String cedula) throws CorporativoException 
	{
		CorporativoLogger.LOG.info("buscando por cedula " + cedula);
		Session session = null;
		RegistroPersonaDTO datoPersonaRegistro = null;
		Criteria select = null;
		session = this.hibernateH.getHibernateSession();
		
		select = session.createCriteria(RegistroPersonaDTO.class);
		// ANYWHERE matches the cedula as a substring of the whole datosPersona text, so
		// only the row whose first field equals the cedula is kept.
		select.add(Restrictions.like("id.datosPersona", cedula, MatchMode.ANYWHERE));
		for (Object fila : select.list()) {
			RegistroPersonaDTO registro = (RegistroPersonaDTO) fila;
			// Each field is unquoted by turning double quotes into spaces and then trimming, so
			// "12345" with its quotes becomes 12345 before it is compared with the cedula.
			if (registro.getId().getDatosPersona().split(",")[0].replace('"', ' ').trim().equals(cedula)) {
				datoPersonaRegistro = registro;
				break;
			}
		}
		
		
		// When no row's first field equals the cedula, the method returns null rather than an
		// empty view.
		if(datoPersonaRegistro == null)
		{
			return null;
		}
		else
		{
		  VistaDatosPersonaRegistroDTO vista = new VistaDatosPersonaRegistroDTO();
		  // datosPersona: cedula, nombre, genero, fecha de nacimiento (dd/MM/yyyy), estado civil, conyuge, direccion
		  String[] datos = datoPersonaRegistro.getId().getDatosPersona().split(",");
		  vista.getId().setCedula(datos[0].replace('"', ' ').trim());
		  vista.setNombreCompleto(datos[1].replace('"', ' ').trim());
		  vista.setGeneroPersona(datos[2].replace('"', ' ').trim());
		  // A date such as 15/03/1980 splits into day, month and year and is rebuilt as 1980-03-15
		  // for ConverterUtil. A value that does not split into exactly three parts leaves the
		  // birth date unset.
		  String[] fechaNacimiento = datos[3].replace('"', ' ').trim().split("/");
		  if(fechaNacimiento != null && fechaNacimiento.length == 3)
		  {
			  Date fechaNacimientoD = ConverterUtil.parseStringToDate(fechaNacimiento[2] + "-" +
					  					                fechaNacimiento[1] + "-" +
					  				                    fechaNacimiento[0]);
			  CorporativoLogger.LOG.info("fecha: " + fechaNacimientoD);
			  vista.setFechaNacimiento(fechaNacimientoD);
		  }
		  vista.setEstadoCivil(datos[4].replace('"', ' ').trim());
		  vista.setNombreConyuge(datos[5].replace('"', ' ').trim());
		  vista.setDireccionDomicilio(datos[6].replace('"', ' ').trim()); 
		  
		  return vista;
		}
	}
}
